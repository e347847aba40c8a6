/*
 * Builds a MainViewModel for Dagger. Each call to get pulls an NRDNavigator from the held provider
 * and passes it to the constructor through newInstance.
 */
package com.dorvira.nrd.ui;

import com.dorvira.nrd.ui.navigation.NRDNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<NRDNavigator> navigatorProvider;

  public MainViewModel_Factory(Provider<NRDNavigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public MainViewModel get() {
    // The navigator is fetched on every call, not once at construction. Whether two view models
    // share a navigator is therefore decided by that provider's scope.
    return newInstance(navigatorProvider.get());
  }

  public static MainViewModel_Factory create(Provider<NRDNavigator> navigatorProvider) {
    return new MainViewModel_Factory(navigatorProvider);
  }

  public static MainViewModel newInstance(NRDNavigator navigator) {
    return new MainViewModel(navigator);
  }
}
