/*
 * Declares the hook that Hilt uses to fill a MainActivity's injected members.
 */
package com.dorvira.nrd.ui;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
