/*
 * Holds the UI state of the add-reading screen. Every field defaults to null or false, so a
 * default instance starts empty with no dialog or toast shown.
 */
package com.dorvira.nrd.ui.details.addread

import com.dorvira.nrd.api.models.Flowmeter

data class AddReadScreenState(
    val flowMeter: Flowmeter? = null,
    val reading: String? = null,
    val note: String? = null,
    val date: String? = null,
    val showDateDialog: Boolean = false,
    val showSaveSuccessToast: Boolean = false,
    val saveSuccessToastText: String? = null,
    val showLoadingDialog: Boolean = false,
    val lastReadDate: String? = null
)
