/*
 * Provides the HttpLoggingInterceptor by delegating to ApiModule.INSTANCE.httpInterceptor(). The
 * factory needs no inputs, so create() always hands out one shared instance from InstanceHolder.
 */
package com.dorvira.nrd.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class ApiModule_HttpInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  @Override
  public HttpLoggingInterceptor get() {
    return httpInterceptor();
  }

  public static ApiModule_HttpInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HttpLoggingInterceptor httpInterceptor() {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null interceptor.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.httpInterceptor());
  }

  private static final class InstanceHolder {
    private static final ApiModule_HttpInterceptorFactory INSTANCE = new ApiModule_HttpInterceptorFactory();
  }
}
