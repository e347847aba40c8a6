/*
 * Builds an array of nulls whose length equals the number of flows.
 */
package com.dorvira.nrd.utils.extensions

import kotlinx.coroutines.flow.Flow

@Suppress("NOTHING_TO_INLINE")
internal inline fun combineValues2(flows: Array<out Flow<*>>): Array<Any?> =
    arrayOfNulls<Any?>(flows.size)
