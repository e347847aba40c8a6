/*
 * Feeds entries zero to seven of values, cast in position order, into an eight-argument transform,
 * then emits that result downstream.
 */
package com.dorvira.nrd.utils.extensions

import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun <T1, T2, T3, T4, T5, T6, T7, T8, R> FlowCollector<R>.emitCombineTransform8(
    values: Array<Any?>,
    transform: suspend (T1, T2, T3, T4, T5, T6, T7, T8) -> R
) {
    // values must hold at least eight entries, anything beyond the eighth is ignored, and generic
    // casts are unchecked, so mismatched entries aren't caught here.
    emit(
        transform(
            values[0] as T1,
            values[1] as T2,
            values[2] as T3,
            values[3] as T4,
            values[4] as T5,
            values[5] as T6,
            values[6] as T7,
            values[7] as T8
        )
    )
}
