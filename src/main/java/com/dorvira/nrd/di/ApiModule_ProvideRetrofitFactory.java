/*
 * Exposes the Retrofit.Builder from ApiModule.INSTANCE.provideRetrofit(). It has no dependencies
 * of its own, so a single factory object in InstanceHolder serves every create() call.
 */
package com.dorvira.nrd.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class ApiModule_ProvideRetrofitFactory implements Factory<Retrofit.Builder> {
  @Override
  public Retrofit.Builder get() {
    return provideRetrofit();
  }

  public static ApiModule_ProvideRetrofitFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Retrofit.Builder provideRetrofit() {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideRetrofit());
  }

  // The holder class delays creating the singleton until create() first touches it, and JVM class
  // initialization makes that step thread-safe.
  private static final class InstanceHolder {
    private static final ApiModule_ProvideRetrofitFactory INSTANCE = new ApiModule_ProvideRetrofitFactory();
  }
}
