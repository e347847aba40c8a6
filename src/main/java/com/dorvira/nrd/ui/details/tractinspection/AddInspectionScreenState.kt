/*
 * Immutable form state for adding an inspection, plus flags for a save toast and a loading dialog.
 */
package com.dorvira.nrd.ui.details.tractinspection

import com.dorvira.nrd.api.models.Tract

/**
 * Every field has a default, so the no-argument constructor gives a blank form with nothing shown.
 */
data class AddInspectionScreenState (
    val tract: Tract? = null,
    val cropPlanted: String? = null,
    val floodAcres: Double? = null,
    val sprinklerAcres: Double? = null,
    val otherIrrTypeAcres: Double? = null,
    val notes: String? = null,
    val cropYield: Double? = null,
    val cropYieldUnits: String? = null,
    val tillagePractices: String? = null,
    val year: Int? = null,
    val showSaveSuccessToast: Boolean = false,
    val saveSuccessToastText: String? = null,
    val showLoadingDialog: Boolean = false
)
