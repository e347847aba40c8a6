package com.dorvira.nrd.api.models.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Request body for a Nitrogen Applied entry.
@Serializable
data class NitrogenAppliedBody(
    @SerialName("Pre_Emerge")          val preEmergeApplied: Double,
    @SerialName("Pre_Type_Applied")    val preEmergeType: String,
    @SerialName("Post_Emerge")         val postEmergeApplied: Double,
    @SerialName("Post_Type_Applied")   val postEmergeType: String
)
