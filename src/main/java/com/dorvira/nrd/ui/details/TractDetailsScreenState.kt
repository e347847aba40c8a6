/*
 * Tract details screen data; defaults form the state before data arrives.
 */
package com.dorvira.nrd.ui.details

import com.dorvira.nrd.api.models.Tract

data class TractDetailsScreenState(val tract: Tract? = null,
                                   val isUpdatingLocation: Boolean = false)
