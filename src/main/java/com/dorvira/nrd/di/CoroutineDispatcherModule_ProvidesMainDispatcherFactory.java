/*
 * Supplies the main CoroutineDispatcher from CoroutineDispatcherModule.INSTANCE. get() and the
 * static providesMainDispatcher share one code path. create() returns the same lazily built
 * factory every time, since the factory has no per-instance state.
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
public final class CoroutineDispatcherModule_ProvidesMainDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return providesMainDispatcher();
  }

  public static CoroutineDispatcherModule_ProvidesMainDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher providesMainDispatcher() {
    // checkNotNullFromProvides turns a null module result into a NullPointerException at this
    // point.
    return Preconditions.checkNotNullFromProvides(CoroutineDispatcherModule.INSTANCE.providesMainDispatcher());
  }

  private static final class InstanceHolder {
    private static final CoroutineDispatcherModule_ProvidesMainDispatcherFactory INSTANCE = new CoroutineDispatcherModule_ProvidesMainDispatcherFactory();
  }
}
