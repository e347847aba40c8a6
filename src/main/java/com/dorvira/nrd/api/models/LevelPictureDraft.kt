/*
 * Serializable draft linking a picture file Uri to well and level ids, with UriSerializer encoding
 * the Uri.
 */
package com.dorvira.nrd.api.models

import android.net.Uri
import kotlinx.serialization.Serializable

@Serializable
class LevelPictureDraft(@Serializable(with = UriSerializer::class) val file: Uri, val wellId: String, val levelId: String)
