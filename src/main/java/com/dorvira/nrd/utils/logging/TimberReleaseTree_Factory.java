/*
 * Builds TimberReleaseTree objects from an application Context obtained through the injected
 * provider.
 */
package com.dorvira.nrd.utils.logging;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimberReleaseTree_Factory implements Factory<TimberReleaseTree> {
  private final Provider<Context> applicationContextProvider;

  public TimberReleaseTree_Factory(Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public TimberReleaseTree get() {
    // The context is fetched on each get() rather than stored at construction, so the factory
    // holds only the provider and each tree gets the provider's current value.
    return newInstance(applicationContextProvider.get());
  }

  public static TimberReleaseTree_Factory create(
      Provider<Context> applicationContextProvider) {
    return new TimberReleaseTree_Factory(applicationContextProvider);
  }

  public static TimberReleaseTree newInstance(Context applicationContext) {
    return new TimberReleaseTree(applicationContext);
  }
}
