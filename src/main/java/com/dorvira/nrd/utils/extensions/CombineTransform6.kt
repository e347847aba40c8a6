/*
 * Casts the first six entries of values to the transform's parameter types, in order, and emits
 * the transform's result.
 */
package com.dorvira.nrd.utils.extensions

import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun <T1, T2, T3, T4, T5, T6, R> FlowCollector<R>.emitCombineTransform6(
    values: Array<Any?>,
    transform: suspend (T1, T2, T3, T4, T5, T6) -> R
) {
    // values needs at least six entries, and later ones are ignored; the generic casts are
    // unchecked.
    emit(
        transform(
            values[0] as T1,
            values[1] as T2,
            values[2] as T3,
            values[3] as T4,
            values[4] as T5,
            values[5] as T6
        )
    )
}
