/*
 * Click action that selects a fixed tab by writing its index into shared Compose state.
 */
package com.dorvira.nrd.ui.datacollection

import androidx.compose.runtime.MutableState

private class TabSelectAction(
    private val index: Int,
    private val tabIndexState: MutableState<Int>
) : () -> Unit {

    override fun invoke() {
        tabIndexState.value = index
    }

}
