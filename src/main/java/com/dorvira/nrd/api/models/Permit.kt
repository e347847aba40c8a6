/*
 * Holds one permit record for kotlinx.serialization: each property is bound to its JSON key
 * through @SerialName, and it nests lists of ChemigationCert and Chemical.
 */
package com.dorvira.nrd.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property except id accepts null. Report_Year decodes as an Int, Treated_Acres as a Double,
 * and the date fields stay as unparsed strings.
 */
@Serializable
data class Permit(
    @SerialName("Certs")
    var certs: List<ChemigationCert>?,
    @SerialName("Comment") 
    var comment: String?,
    @SerialName("Date_Approved") 
    var dateApproved: String?,
    @SerialName("Date_Received") 
    var dateReceived: String?,
    @SerialName("Injection_Unit") 
    var injectionUnit: String?,
    @SerialName("Inspection_Dates")
    var inspectionDates: List<String>?,
    @SerialName("Inspector") 
    var inspector: String?,
    @SerialName("Permit_Type") 
    var permitType: String?,
    @SerialName("Report_Year") 
    var reportYear: Int?,
    @SerialName("Treated_Acres") 
    var treatedAcres: Double?,
    @SerialName("_id") 
    var id: String,
    @SerialName("Chemicals")
    var chemicals: List<Chemical>?,
)
