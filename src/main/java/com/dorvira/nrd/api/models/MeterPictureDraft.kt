/*
 * Pairs a file Uri with document and flow-meter ids for serialization.
 */
package com.dorvira.nrd.api.models

import android.net.Uri
import kotlinx.serialization.Serializable

/**
 * Uri needs UriSerializer; the ids serialize as plain strings.
 */
@Serializable
class MeterPictureDraft (
    @Serializable(with = UriSerializer::class) val file: Uri,
    val docId: String,
    val flowMeterId: String,
)
