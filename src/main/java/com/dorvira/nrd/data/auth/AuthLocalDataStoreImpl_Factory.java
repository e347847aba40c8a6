/*
 * Supplies AuthLocalDataStoreImpl objects to the Dagger graph. get() asks the stored Context
 * provider for a Context and passes it to newInstance, which runs the constructor; nothing is
 * cached, so each get() builds a new instance.
 */
package com.dorvira.nrd.data.auth;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AuthLocalDataStoreImpl_Factory implements Factory<AuthLocalDataStoreImpl> {
  private final Provider<Context> contextProvider;

  public AuthLocalDataStoreImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthLocalDataStoreImpl get() {
    return newInstance(contextProvider.get());
  }

  public static AuthLocalDataStoreImpl_Factory create(Provider<Context> contextProvider) {
    return new AuthLocalDataStoreImpl_Factory(contextProvider);
  }

  // Shared construction path; get() routes through it after resolving the Context.
  public static AuthLocalDataStoreImpl newInstance(Context context) {
    return new AuthLocalDataStoreImpl(context);
  }
}
