/*
 * Supplies the Retrofit MapApi service: an OkHttp client with request logging, a Retrofit builder
 * that reads JSON with kotlinx-serialization and wraps results through ResultCallAdapterFactory,
 * and the base URL: the system property nrd.baseUrl when it is set, otherwise the development
 * host for debuggable builds and the production host for the rest.
 */
package com.dorvira.nrd.di

import com.dorvira.nrd.NRDApplication
import com.dorvira.nrd.api.MapApi
import com.dorvira.nrd.api.models.ApiConstants
import com.dorvira.nrd.api.models.ResultCallAdapterFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

@Module
object ApiModule {

    private val json = Json { ignoreUnknownKeys = true }

    @Provides
    fun httpInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }

    @Provides
    fun okHttpClient(loggingInterceptor: HttpLoggingInterceptor): OkHttpClient.Builder =
        OkHttpClient.Builder().addInterceptor(loggingInterceptor)

    @Provides
    fun provideRetrofit(): Retrofit.Builder {
        val baseUrl = System.getProperty("nrd.baseUrl")
            ?: if (NRDApplication.isDebug) ApiConstants.DEV_BASE_URL else ApiConstants.BASE_URL
        // Retrofit resolves relative endpoint paths against a base URL that ends in a slash.
        return Retrofit.Builder()
            .baseUrl(baseUrl.trimEnd('/') + "/")
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ResultCallAdapterFactory())
    }

    @Provides
    @Singleton
    fun mapApi(retrofit: Retrofit.Builder, httpClientBuilder: OkHttpClient.Builder): MapApi =
        retrofit.client(httpClientBuilder.build()).build().create(MapApi::class.java)
}
