/*
 * Supplies the main-immediate CoroutineDispatcher through CoroutineDispatcherModule.INSTANCE. This
 * binding has its own factory class, separate from the plain main dispatcher, though both produce
 * the type CoroutineDispatcher and neither takes inputs. The single factory object lives in
 * InstanceHolder.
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
public final class CoroutineDispatcherModule_ProvidesMainImmediateDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return providesMainImmediateDispatcher();
  }

  public static CoroutineDispatcherModule_ProvidesMainImmediateDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher providesMainImmediateDispatcher() {
    // A null from the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(CoroutineDispatcherModule.INSTANCE.providesMainImmediateDispatcher());
  }

  private static final class InstanceHolder {
    private static final CoroutineDispatcherModule_ProvidesMainImmediateDispatcherFactory INSTANCE = new CoroutineDispatcherModule_ProvidesMainImmediateDispatcherFactory();
  }
}
