/*
 * Gives Dagger KeyModule's class-name string through a single shared factory. get() defers to the
 * static provide(), which runs the string through Dagger's not-null check before returning it.
 */
package com.dorvira.nrd.ui.details.tractinspection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddInspectionScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddInspectionScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AddInspectionScreenViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder class makes the one factory instance come into being only on the first
   * create() call.
   */
  private static final class InstanceHolder {
    private static final AddInspectionScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddInspectionScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
