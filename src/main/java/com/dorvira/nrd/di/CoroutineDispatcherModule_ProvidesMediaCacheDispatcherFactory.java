/*
 * Supplies the CoroutineDispatcher that
 * CoroutineDispatcherModule.INSTANCE.providesMediaCacheDispatcher() returns. The factory has no
 * state, so create() hands back one instance kept in InstanceHolder, and every get() delegates to
 * the same static method.
 */
package com.dorvira.nrd.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class CoroutineDispatcherModule_ProvidesMediaCacheDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return providesMediaCacheDispatcher();
  }

  public static CoroutineDispatcherModule_ProvidesMediaCacheDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher providesMediaCacheDispatcher() {
    // A null from the module triggers a NullPointerException instead of being passed on to
    // consumers.
    return Preconditions.checkNotNullFromProvides(CoroutineDispatcherModule.INSTANCE.providesMediaCacheDispatcher());
  }

  private static final class InstanceHolder {
    private static final CoroutineDispatcherModule_ProvidesMediaCacheDispatcherFactory INSTANCE = new CoroutineDispatcherModule_ProvidesMediaCacheDispatcherFactory();
  }
}
