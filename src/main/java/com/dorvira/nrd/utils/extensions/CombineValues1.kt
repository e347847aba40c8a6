/*
 * Allocates a null-filled array holding one slot per flow in flows.
 */
package com.dorvira.nrd.utils.extensions

import kotlinx.coroutines.flow.Flow

@Suppress("NOTHING_TO_INLINE")
internal inline fun combineValues1(flows: Array<out Flow<*>>): Array<Any?> =
    arrayOfNulls<Any?>(flows.size)
