/*
 * Creates NRDBottomNavigationViewModel instances for Dagger. The factory holds only a navigator
 * provider and asks it for an NRDNavigator each time get runs; the static helpers let other code
 * build the factory or the view model directly.
 */
package com.dorvira.nrd.ui.bottomnavigation;

import com.dorvira.nrd.ui.navigation.NRDNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NRDBottomNavigationViewModel_Factory implements Factory<NRDBottomNavigationViewModel> {
  private final Provider<NRDNavigator> navigatorProvider;

  public NRDBottomNavigationViewModel_Factory(Provider<NRDNavigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public NRDBottomNavigationViewModel get() {
    // A new view model is built on every call. The provider is queried at that moment, so any
    // scoping of the navigator comes from the provider and not from this class.
    return newInstance(navigatorProvider.get());
  }

  public static NRDBottomNavigationViewModel_Factory create(
      Provider<NRDNavigator> navigatorProvider) {
    return new NRDBottomNavigationViewModel_Factory(navigatorProvider);
  }

  /**
   * This is the only place the constructor is called. Both get and outside callers go through it.
   */
  public static NRDBottomNavigationViewModel newInstance(NRDNavigator navigator) {
    return new NRDBottomNavigationViewModel(navigator);
  }
}
