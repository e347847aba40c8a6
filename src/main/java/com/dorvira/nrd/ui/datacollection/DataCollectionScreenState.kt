/*
 * Immutable snapshot of the data-collection screen: four item lists, each paired with its own
 * search text.
 */
package com.dorvira.nrd.ui.datacollection

import com.dorvira.nrd.api.models.Chemigation
import com.dorvira.nrd.api.models.Flowmeter
import com.dorvira.nrd.api.models.Tract
import com.dorvira.nrd.api.models.Well

/**
 * Every field defaults to an empty list or empty string; use copy() to change one field while
 * keeping the rest.
 */
data class DataCollectionScreenState(
    val flowMeters: List<Flowmeter> = emptyList(),
    val flowMeterSearchParam: String = "",
    val wells: List<Well> = emptyList(),
    val wellSearchParam: String = "",
    val tracts: List<Tract> = emptyList(),
    val tractSearchParam: String = "",
    val chemigations: List<Chemigation> = emptyList(),
    val chemigationSearchParam: String = ""
)
