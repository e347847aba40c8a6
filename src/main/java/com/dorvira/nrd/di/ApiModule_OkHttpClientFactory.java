/*
 * Binds an OkHttpClient.Builder, despite the okHttpClient method name, built by
 * ApiModule.INSTANCE.okHttpClient from the HttpLoggingInterceptor. Its output type is the one
 * ApiModule_MapApiFactory takes through httpClientBuilderProvider.
 */
package com.dorvira.nrd.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class ApiModule_OkHttpClientFactory implements Factory<OkHttpClient.Builder> {
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public ApiModule_OkHttpClientFactory(
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // The interceptor provider is queried on every get() before the module method runs.
    return okHttpClient(loggingInterceptorProvider.get());
  }

  public static ApiModule_OkHttpClientFactory create(
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new ApiModule_OkHttpClientFactory(loggingInterceptorProvider);
  }

  public static OkHttpClient.Builder okHttpClient(HttpLoggingInterceptor loggingInterceptor) {
    // A null from the module fails fast with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.okHttpClient(loggingInterceptor));
  }
}
