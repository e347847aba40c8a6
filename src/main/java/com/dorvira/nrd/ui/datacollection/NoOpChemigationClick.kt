/*
 * Chemigation click handler that ignores the clicked item entirely.
 */
package com.dorvira.nrd.ui.datacollection

import com.dorvira.nrd.api.models.Chemigation

private object NoOpChemigationClick : (Chemigation) -> Unit {

    override fun invoke(chemigation: Chemigation) {
    }

}
