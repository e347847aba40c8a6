/*
 * Open serializable base class whose mutable, nullable type holds its GeoType kind.
 */
package com.dorvira.nrd.api.models

@kotlinx.serialization.Serializable
public open class Geometry(var type: GeoType?) {
}
