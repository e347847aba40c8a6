/*
 * Flow meter details screen data; defaults form the state shown before data arrives.
 */
package com.dorvira.nrd.ui.details

import com.dorvira.nrd.api.models.Flowmeter

data class FlowMeterDetailsScreenState(
    val flowMeter: Flowmeter? = null,
    val lastReadDate: String? = null,
    val isUpdatingLocation: Boolean = false)
