/*
 * Returns a fresh array of nulls, sized to the flows array's length.
 */
package com.dorvira.nrd.utils.extensions

import kotlinx.coroutines.flow.Flow

@Suppress("NOTHING_TO_INLINE")
internal inline fun combineValues4(flows: Array<out Flow<*>>): Array<Any?> =
    arrayOfNulls<Any?>(flows.size)
