/*
 * Groups a flow's values into batches: whatever has queued up is emitted as one list, then the
 * next batch waits for interval milliseconds, so values logged close together are written
 * together.
 */
package com.dorvira.nrd.utils.extensions

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

fun <T> Flow<T>.timedChunk(interval: Long, maxChunkSize: Int = 1_000): Flow<List<T>> = flow {
    val downstream = this
    coroutineScope {
        bufferedChunkCollect(this, this@timedChunk, maxChunkSize, FlowCollector { chunk ->
            downstream.emit(chunk)
            delay(interval)
        })
    }
}
