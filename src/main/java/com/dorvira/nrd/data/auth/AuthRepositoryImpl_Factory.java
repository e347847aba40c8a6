/*
 * Supplies AuthRepositoryImpl to the Dagger graph, built on whatever object the graph binds to
 * AuthLocalDataStore. get() resolves that store from its provider and passes it to newInstance. No
 * instance is kept, so every get() returns a new repository.
 */
package com.dorvira.nrd.data.auth;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AuthRepositoryImpl_Factory implements Factory<AuthRepositoryImpl> {
  private final Provider<AuthLocalDataStore> authLocalDataStoreProvider;

  public AuthRepositoryImpl_Factory(Provider<AuthLocalDataStore> authLocalDataStoreProvider) {
    this.authLocalDataStoreProvider = authLocalDataStoreProvider;
  }

  @Override
  public AuthRepositoryImpl get() {
    return newInstance(authLocalDataStoreProvider.get());
  }

  public static AuthRepositoryImpl_Factory create(
      Provider<AuthLocalDataStore> authLocalDataStoreProvider) {
    return new AuthRepositoryImpl_Factory(authLocalDataStoreProvider);
  }

  public static AuthRepositoryImpl newInstance(AuthLocalDataStore authLocalDataStore) {
    return new AuthRepositoryImpl(authLocalDataStore);
  }
}
