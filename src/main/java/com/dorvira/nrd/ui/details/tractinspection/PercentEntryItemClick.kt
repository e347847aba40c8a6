/*
 * Binds a callback, a list and a position into a zero-argument handler that reports the string at
 * that position.
 */
package com.dorvira.nrd.ui.details.tractinspection

/**
 * This class is used to accept list of items and index of an item and pass that item to onClick
 *
 * Parameter
 * onClick - accepts a function with one parameter of string type which is selected string item
 * items - accepts a list of items
 * index - accepts index of an item from items list
 *
 * Returns
 * Invoke function for onClick event of an item in the list
 */
internal class PercentEntryItemClick(
    private val onClick: (String) -> Unit,
    private val items: List<String>,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        // The lookup runs at click time, so an out-of-range index throws only then.
        onClick(items[index])
    }
}
