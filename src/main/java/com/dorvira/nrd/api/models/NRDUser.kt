/*
 * Serializable user credentials plus a last sync time, which may be null.
 */
package com.dorvira.nrd.api.models

import kotlinx.serialization.Serializable

@Serializable
data class NRDUser(
    val email : String,
    val password : String,
    val lastTimeSynced : String?
)
