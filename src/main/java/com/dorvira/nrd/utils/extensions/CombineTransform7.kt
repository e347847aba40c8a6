/*
 * Passes the first seven entries of values to transform, each cast to its matching parameter type,
 * and emits what it returns.
 */
package com.dorvira.nrd.utils.extensions

import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun <T1, T2, T3, T4, T5, T6, T7, R> FlowCollector<R>.emitCombineTransform7(
    values: Array<Any?>,
    transform: suspend (T1, T2, T3, T4, T5, T6, T7) -> R
) {
    // Index i feeds parameter T(i+1); fewer than seven entries throws, extras are skipped, and
    // generic casts go unchecked.
    emit(
        transform(
            values[0] as T1,
            values[1] as T2,
            values[2] as T3,
            values[3] as T4,
            values[4] as T5,
            values[5] as T6,
            values[6] as T7
        )
    )
}
