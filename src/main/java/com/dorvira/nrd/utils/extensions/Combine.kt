/*
 * combine over eight and over eleven flows with a typed transform: the latest value of every flow
 * is gathered into one array, and the emitCombineTransform helpers cast the entries back to their
 * types, in order, for the transform.
 */
package com.dorvira.nrd.utils.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combineTransform

fun <T1, T2, T3, T4, T5, T6, T7, T8, R> combine(
    flow: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    flow4: Flow<T4>,
    flow5: Flow<T5>,
    flow6: Flow<T6>,
    flow7: Flow<T7>,
    flow8: Flow<T8>,
    transform: suspend (T1, T2, T3, T4, T5, T6, T7, T8) -> R
): Flow<R> = combineTransform(flow, flow2, flow3, flow4, flow5, flow6, flow7, flow8) { values: Array<Any?> ->
    emitCombineTransform8(values, transform)
}

@Suppress("UNCHECKED_CAST")
fun <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, R> combine(
    flow: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    flow4: Flow<T4>,
    flow5: Flow<T5>,
    flow6: Flow<T6>,
    flow7: Flow<T7>,
    flow8: Flow<T8>,
    flow9: Flow<T9>,
    flow10: Flow<T10>,
    flow11: Flow<T11>,
    transform: suspend (T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11) -> R
): Flow<R> = combineTransform(
    flow, flow2, flow3, flow4, flow5, flow6, flow7, flow8, flow9, flow10, flow11
) { values: Array<Any?> ->
    // The eleventh value rides along with the first ten.
    emitCombineTransform10<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, R>(values) { v1, v2, v3, v4, v5, v6, v7, v8, v9, v10 ->
        transform(v1, v2, v3, v4, v5, v6, v7, v8, v9, v10, values[10] as T11)
    }
}
