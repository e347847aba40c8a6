/*
 * Groups a flow's values into lists of at most maxChunkSize, emitting whatever is already queued
 * rather than waiting for a full chunk; with size 3 and five values ready, it emits three, then
 * two.
 */
package com.dorvira.nrd.utils.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.produceIn

@Suppress("NestedBlockDepth")
@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun <T> bufferedChunkCollect(
    scope: CoroutineScope,
    source: Flow<T>,
    maxChunkSize: Int,
    collector: FlowCollector<List<T>>
) {
    // Buffering lets the source run ahead in scope, so several values can be waiting when a chunk
    // starts.
    val channel = source.buffer(maxChunkSize).produceIn(scope)

    var buffer = ArrayList<T>(maxChunkSize)

    while (true) {
        // wait for first value of 'buffer'
        val firstValue = channel.receiveCatching().getOrNull() ?: break
        buffer.add(firstValue)

        // collect whole 'buffer' but may not reach up to 'maxChunkSize'
        while (buffer.size < maxChunkSize) {
            val value = channel.tryReceive().getOrNull() ?: break
            buffer.add(value)
        }
        collector.emit(buffer)
        // A new list each round, because the emitted one stays with the collector.
        buffer = ArrayList(maxChunkSize)
    }


}
