package com.dorvira.nrd.ui

/**
 *
 * Represents the state of the Main Activity UI.
 *
 * This data class holds the UI state for the main activity, specifically whether or not the bottom navigation bar should be shown.
 *
 * @property showBottomNavigation A boolean indicating whether the bottom navigation bar should be displayed. Defaults to `false`.
 */
data class MainActivityUiState(
    val showBottomNavigation: Boolean = false
)
