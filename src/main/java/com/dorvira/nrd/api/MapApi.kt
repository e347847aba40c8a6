/*
 * Retrofit service for the mobile endpoints: four GETs download chemigations, flowmeters, tracts
 * and wells, and POSTs update a flowmeter location, add a flowmeter read, a tract inspection or a
 * well level, and upload pictures as raw request bodies. Every call sends the user token in the
 * access-token header, and typed results come back wrapped in kotlin.Result, so callers unwrap
 * them instead of reading the model directly. The typed calls return a Call that callers await,
 * not a suspend result: a suspend call that ends without waiting hands Kotlin an inline class
 * such as Result unboxed, but Retrofit's proxy returns it boxed, so a quick reply would come back
 * as a Result inside a Result.
 */
package com.dorvira.nrd.api

import com.dorvira.nrd.api.models.AddInspectionResponse
import com.dorvira.nrd.api.models.AddReadResponse
import com.dorvira.nrd.api.models.Chemigation
import com.dorvira.nrd.api.models.Flowmeter
import com.dorvira.nrd.api.models.Tract
import com.dorvira.nrd.api.models.Well
import com.dorvira.nrd.api.models.requests.AddInspectionRequest
import com.dorvira.nrd.api.models.requests.AddLevelRequest
import com.dorvira.nrd.api.models.requests.AddReadRequest
import com.dorvira.nrd.api.models.requests.UpdateLocationRequest
import kotlin.Result
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface MapApi {

    @GET("v2/mobile/chemigations")
    fun getAllChemigations(
        @Header("access-token") userToken: String
    ): Call<Result<List<Chemigation>>>

    @GET("v2/mobile/flowmeters")
    fun getAllFlowmeters(
        @Header("access-token") userToken: String
    ): Call<Result<List<Flowmeter>>>

    @GET("v2/mobile/tracts")
    fun getAllTracts(
        @Header("access-token") userToken: String
    ): Call<Result<List<Tract>>>

    @GET("v2/mobile/wells")
    fun getAllWells(
        @Header("access-token") userToken: String
    ): Call<Result<List<Well>>>

    @POST("/v2/flowmeters/{id}/UpdateLocation")
    fun updateFlowMeterLocation(
        @Header("access-token") userToken: String,
        @Path("id") id: String,
        @Body body: UpdateLocationRequest
    ): Call<Result<Unit>>

    /**
     * The id argument fills {id} in the URL, and the read itself travels as the JSON body.
     */
    @POST("v2/flowmeters/{id}/AddRead")
    fun addFlowMeterRead(
        @Header("access-token") userToken: String,
        @Path("id") id: String,
        @Body body: AddReadRequest
    ): Call<Result<AddReadResponse>>

    @POST("v2/certs/{id}/addCrop")
    fun addTractInspection(
        @Header("access-token") userToken: String,
        @Path("id") id: String,
        @Body body: AddInspectionRequest
    ): Call<Result<AddInspectionResponse>>

    /**
     * The caller builds the RequestBody, so its content type and bytes are passed through as
     * given, not produced by a converter.
     */
    @POST("/v2/pictures/")
    suspend fun uploadPicture(
        @Header("access-token") userToken: String,
        @Body requestBody: RequestBody
    )

    /**
     * The reply is read as a plain String rather than a model.
     */
    @POST("v2/wells/{id}/levels")
    fun addWellLevel(
        @Header("access-token") userToken: String,
        @Path("id") id: String,
        @Body body: AddLevelRequest
    ): Call<Result<String>>

    /**
     * Like uploadPicture, this takes a prebuilt body and returns no value.
     */
    @POST("/v2/wells/levels/AddFile")
    suspend fun uploadLevelPicture(
        @Header("access-token") userToken: String,
        @Body requestBody: RequestBody
    )
}
