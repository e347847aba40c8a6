/*
 * Unpacks the first ten entries of values into a ten-argument transform, casting each to the
 * parameter type at its position, and emits the transform's output.
 */
package com.dorvira.nrd.utils.extensions

import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, R> FlowCollector<R>.emitCombineTransform10(
    values: Array<Any?>,
    transform: suspend (T1, T2, T3, T4, T5, T6, T7, T8, T9, T10) -> R
) {
    // values[9] supplies T10, so at least ten entries are needed and any extra are skipped;
    // generic casts are unchecked, so a wrong type isn't caught here.
    emit(
        transform(
            values[0] as T1,
            values[1] as T2,
            values[2] as T3,
            values[3] as T4,
            values[4] as T5,
            values[5] as T6,
            values[6] as T7,
            values[7] as T8,
            values[8] as T9,
            values[9] as T10
        )
    )
}
