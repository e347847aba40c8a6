/*
 * Holds the add-level screen's UI state: the well, the level entry fields, and the flags for the
 * date dialog, save toast and loading dialog.
 */
package com.dorvira.nrd.ui.details.addlevel

import com.dorvira.nrd.api.models.Well

/**
 * Every field defaults to null or false, so calling the constructor with no arguments gives the
 * empty starting state.
 */
data class AddLevelScreenState(
    val well: Well? = null,

    val createdBy: String? = null,
    val levelMethod: String? = null,
    val levelSource: String? = null,
    val levelType: String? = null,
    val measurementEquipment: String? = null,

    val hold: Double? = null,
    val mp: Double? = null,
    val cut: Double? = null,

    val level: Double? = null,
    val noLevel: Boolean? = null,
    val isDry: Boolean? = null,

    val note: String? = null,
    val date: String? = null,

    val showDateDialog: Boolean = false,

    val showSaveSuccessToast: Boolean = false,
    val saveSuccessToastText: String? = null,

    val showLoadingDialog: Boolean = false,
)
