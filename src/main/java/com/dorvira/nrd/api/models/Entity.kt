/*
 * Holds one record decoded from JSON and maps the source's key names, such as _id and nrd_id, onto
 * Kotlin property names.
 */
package com.dorvira.nrd.api.models

import kotlinx.serialization.Serializable

@Serializable
data class Entity (
    @kotlinx.serialization.SerialName("_id")
    val id: String,

    @kotlinx.serialization.SerialName("nrd_id")
    val nrdId: Int?,

    @kotlinx.serialization.SerialName("LName")
    val lName: String?,

    @kotlinx.serialization.SerialName("FName")
    val fName: String?,

    @kotlinx.serialization.SerialName("MobilePhone")
    val mobilePhone: String?,

    @kotlinx.serialization.SerialName("Own_Type")
    val ownType: String?,

    @kotlinx.serialization.SerialName("Email")
    val email: String?,

    @kotlinx.serialization.SerialName("Company")
    val company: String?,

)
