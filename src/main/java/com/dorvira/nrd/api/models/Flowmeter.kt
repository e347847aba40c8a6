/*
 * Describes one flowmeter record decoded from JSON with kotlinx.serialization, mapping the
 * service's key names such as "_id" and "FM_ID" onto Kotlin properties.
 */
package com.dorvira.nrd.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Flowmeter(
    @SerialName("_id") val id: String,
    @SerialName("_nrd") val nrd: String?,
    @SerialName("Active") val active: Boolean?,
    @SerialName("Entities") val entities: List<Entity>?,
    @SerialName("FM_ID") val fmId: String?,
    val geometry: MeterGeometry?,
    val factor: Double?,
    @SerialName("Model") val model: String?,
    @SerialName("roll_over_val") val rollOverVal: Double?,
    @SerialName("Serial_num") val serialNum: String?,
    val units: String?,
    @SerialName("Meter_Readings") val meterReadings: List<MeterReading>?,
    @SerialName("Reading_Frequency") val readingFrequency: String?,
    @SerialName("Sched_Maint") val schedMaint: SchedMaint?,
    @SerialName("Telem") val telem: List<Telem>?,
    @SerialName("Tracts") val tracts: List<String>?,
    @SerialName("Manufacturer") val manufacturer: String?,
    val od: Double?,
    @SerialName("Meter_Location") val meterLocation: String?,
    @SerialName("Color") var color: String? 
)
