/*
 * Creates TimberDebugTree objects, which take no dependencies. create() always returns the single
 * holder instance, while get() and newInstance() build a new tree on every call.
 */
package com.dorvira.nrd.utils.logging;

import dagger.internal.Factory;

public final class TimberDebugTree_Factory implements Factory<TimberDebugTree> {
  @Override
  public TimberDebugTree get() {
    return newInstance();
  }

  public static TimberDebugTree_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TimberDebugTree newInstance() {
    return new TimberDebugTree();
  }

  private static final class InstanceHolder {
    private static final TimberDebugTree_Factory INSTANCE = new TimberDebugTree_Factory();
  }
}
