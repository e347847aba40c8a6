/*
 * Builds NRDNavigatorImpl objects for Dagger, resolving a CoroutineDispatcher from the injected
 * provider on each get() call and passing it to the constructor, so every call produces a new
 * navigator.
 */
package com.dorvira.nrd.ui.navigation;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class NRDNavigatorImpl_Factory implements Factory<NRDNavigatorImpl> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public NRDNavigatorImpl_Factory(Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public NRDNavigatorImpl get() {
    return newInstance(dispatcherProvider.get());
  }

  public static NRDNavigatorImpl_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new NRDNavigatorImpl_Factory(dispatcherProvider);
  }

  /**
   * newInstance bypasses the provider, letting a caller that already holds a dispatcher construct
   * the navigator directly.
   */
  public static NRDNavigatorImpl newInstance(CoroutineDispatcher dispatcher) {
    return new NRDNavigatorImpl(dispatcher);
  }
}
