/*
 * The JSON data a map annotation carries: the id of the tract, flowmeter, well or chemigation it
 * stands for. Gson writes it into the annotation and reads it back on a tap.
 */
package com.dorvira.nrd.ui.map

data class MapPointIdPayload(val id: String)
