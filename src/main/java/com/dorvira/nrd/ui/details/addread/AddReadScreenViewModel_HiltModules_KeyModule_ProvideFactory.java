/*
 * Exposes KeyModule's class-name string to Dagger via one reused factory. get() simply calls
 * provide(), which passes the string through Dagger's not-null check.
 */
package com.dorvira.nrd.ui.details.addread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddReadScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddReadScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AddReadScreenViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: the single factory is created only when create() first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final AddReadScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddReadScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
