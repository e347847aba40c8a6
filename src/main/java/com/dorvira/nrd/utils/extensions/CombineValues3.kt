/*
 * Creates one empty, null-initialised slot for each flow given in flows.
 */
package com.dorvira.nrd.utils.extensions

import kotlinx.coroutines.flow.Flow

@Suppress("NOTHING_TO_INLINE")
internal inline fun combineValues3(flows: Array<out Flow<*>>): Array<Any?> =
    arrayOfNulls<Any?>(flows.size)
