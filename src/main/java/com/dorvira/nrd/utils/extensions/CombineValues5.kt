/*
 * Makes an array of nulls with exactly one element per flow.
 */
package com.dorvira.nrd.utils.extensions

import kotlinx.coroutines.flow.Flow

@Suppress("NOTHING_TO_INLINE")
internal inline fun combineValues5(flows: Array<out Flow<*>>): Array<Any?> =
    arrayOfNulls<Any?>(flows.size)
