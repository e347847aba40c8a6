/*
 * Its one method injects an NRDApplication; SingletonC inherits it as an entry point.
 */
package com.dorvira.nrd;

public interface NRDApplication_GeneratedInjector {
  void injectNRDApplication(NRDApplication application);
}
