/*
 * Emits the result of a nine-argument transform whose arguments are values' first nine entries,
 * each cast to the type at the same position.
 */
package com.dorvira.nrd.utils.extensions

import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun <T1, T2, T3, T4, T5, T6, T7, T8, T9, R> FlowCollector<R>.emitCombineTransform9(
    values: Array<Any?>,
    transform: suspend (T1, T2, T3, T4, T5, T6, T7, T8, T9) -> R
) {
    // Positions map one to one, so values[8] becomes T9; fewer than nine entries throws, later
    // entries are ignored, and generic casts are not checked.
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
            values[8] as T9
        )
    )
}
