/*
 * Produces the MapApi interface by passing a Retrofit.Builder and an OkHttpClient.Builder to
 * ApiModule.INSTANCE.mapApi. Both inputs arrive as builders, not finished objects, so the module
 * method decides how they are configured and built. Each get() fetches both builders from their
 * providers again.
 */
package com.dorvira.nrd.di;

import com.dorvira.nrd.api.MapApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class ApiModule_MapApiFactory implements Factory<MapApi> {
  private final Provider<Retrofit.Builder> retrofitProvider;

  private final Provider<OkHttpClient.Builder> httpClientBuilderProvider;

  public ApiModule_MapApiFactory(Provider<Retrofit.Builder> retrofitProvider,
      Provider<OkHttpClient.Builder> httpClientBuilderProvider) {
    this.retrofitProvider = retrofitProvider;
    this.httpClientBuilderProvider = httpClientBuilderProvider;
  }

  @Override
  public MapApi get() {
    return mapApi(retrofitProvider.get(), httpClientBuilderProvider.get());
  }

  public static ApiModule_MapApiFactory create(Provider<Retrofit.Builder> retrofitProvider,
      Provider<OkHttpClient.Builder> httpClientBuilderProvider) {
    return new ApiModule_MapApiFactory(retrofitProvider, httpClientBuilderProvider);
  }

  public static MapApi mapApi(Retrofit.Builder retrofit,
      OkHttpClient.Builder httpClientBuilder) {
    // A null result from the module becomes an immediate NullPointerException here instead of
    // reaching consumers of MapApi.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.mapApi(retrofit, httpClientBuilder));
  }
}
