/*
 * Defines five fixed map filter choices, one of them NONE.
 */
package com.dorvira.nrd.ui.map

enum class MapFilter {
    FLOWMETER,
    WELL,
    CHEMIGATION,
    TRACT,
    NONE
}
