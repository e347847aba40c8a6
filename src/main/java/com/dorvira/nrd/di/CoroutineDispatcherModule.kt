/*
 * Supplies Dagger with five CoroutineDispatcher bindings that differ only by qualifier annotation.
 * An injection site must carry the matching qualifier to receive the intended dispatcher.
 */
package com.dorvira.nrd.di

import com.dorvira.nrd.utils.DefaultDispatcher
import com.dorvira.nrd.utils.IoDispatcher
import com.dorvira.nrd.utils.MainDispatcher
import com.dorvira.nrd.utils.MainImmediateDispatcher
import com.dorvira.nrd.utils.MediaCacheDispatcher
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
object CoroutineDispatcherModule {

    @IoDispatcher
    @Provides
    fun providesIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @DefaultDispatcher
    @Provides
    fun providesDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    @MainDispatcher
    @Provides
    fun providesMainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    @MainImmediateDispatcher
    @Provides
    fun providesMainImmediateDispatcher(): CoroutineDispatcher = Dispatchers.Main.immediate

    // IO dispatcher capped at 5 concurrent tasks for media caching
    @MediaCacheDispatcher
    @Provides
    fun providesMediaCacheDispatcher(): CoroutineDispatcher = Dispatchers.IO.limitedParallelism(5)
}
