/*
 * Wraps a Store4 store that loads values by key through a network fetcher and keeps them in a
 * caller-supplied source of truth. The constructor turns the reader and writer lambdas into a
 * SourceOfTruth and builds the store once. The read methods all stream from that store, dropping
 * Loading and NoNewData responses. get and getFromCache take the first remaining response, while
 * getFlow keeps emitting.
 */
package com.dorvira.nrd.data.store

import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.SourceOfTruth
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreBuilder
import com.dropbox.android.external.store4.StoreRequest
import com.dropbox.android.external.store4.StoreResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class StoreRepository<Key : Any, Value : Any>(
    fetcher: suspend (Key) -> Value,
    reader: (suspend (Key) -> Value?)? = null,
    flowReader: ((Key) -> Flow<Value?>)? = null,
    writer: suspend (Key, Value) -> Unit,
    delete: (suspend (Key) -> Unit)? = null,
    deleteAll: (suspend () -> Unit)? = null,
) {
    private val _store: Store<Key, Value>

    init {
        // flowReader wins when both readers are given, and supplying neither makes construction
        // throw IllegalArgumentException.
        val sourceOfTruth = when {
            flowReader != null -> SourceOfTruth.of(
                reader = flowReader,
                writer = writer,
                delete = delete,
                deleteAll = deleteAll,
            )
            reader != null -> SourceOfTruth.of(
                nonFlowReader = reader,
                writer = writer,
                delete = delete,
                deleteAll = deleteAll,
            )
            else -> throw IllegalArgumentException(
                "Invalid readers. Please specify at least one valid flow or non-flow cache reader."
            )
        }

        val builder = StoreBuilder.from(
            fetcher = Fetcher.of(fetcher),
            sourceOfTruth = sourceOfTruth,
        )
        _store = builder.build()
    }

    // Skips loading and no-new-data responses and returns the first real result.
    suspend fun get(key: Key, fresh: Boolean = false, refresh: Boolean = true): Value {
        // fresh forces a fetch that bypasses the cache, while cached serves stored data and, when
        // refresh is true, also starts a fetch.
        val request = if (fresh) StoreRequest.fresh(key) else StoreRequest.cached(key, refresh)
        // requireData throws if the first remaining response is an error.
        return _store.stream(request)
            .filterNot { it is StoreResponse.Loading || it is StoreResponse.NoNewData }
            .first()
            .requireData()
    }

    /**
     * refresh is false, so this never starts a fetch, and an error response returns null instead
     * of throwing.
     */
    suspend fun getFromCache(key: Key): Value? {
        val request = StoreRequest.cached(key, refresh = false)
        return _store.stream(request)
            .filterNot { it is StoreResponse.Loading || it is StoreResponse.NoNewData }
            .first()
            .dataOrNull()
    }

    /**
     * Unlike get, this keeps emitting later values, and collection fails at the first error
     * response.
     */
    fun getFlow(key: Key, fresh: Boolean = false, refresh: Boolean = true): Flow<Value>{
        val request = if (fresh) StoreRequest.fresh(key) else StoreRequest.cached(key, refresh)
        return _store.stream(request)
            .filterNot { it is StoreResponse.Loading || it is StoreResponse.NoNewData }
            .map { it.requireData() }
    }

    /**
     * Clearing goes through the store, which relies on the delete and deleteAll callbacks passed
     * to the constructor.
     */
    suspend fun clear(key: Key) {
        _store.clear(key)
    }

    suspend fun clearAll() {
        _store.clearAll()
    }
}
