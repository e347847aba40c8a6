/*
 * Declares the network calls for the map feature: fetching full lists of flowmeters, chemigations,
 * wells and tracts, and sending user data such as flowmeter locations, readings, well levels, crop
 * inspections and pictures. Every call wraps its outcome in Result, so failures come back as
 * values instead of exceptions.
 */
package com.dorvira.nrd.data.map

import android.location.Location
import com.dorvira.nrd.api.models.AddInspectionResponse
import com.dorvira.nrd.api.models.AddReadResponse
import com.dorvira.nrd.api.models.Chemigation
import com.dorvira.nrd.api.models.Flowmeter
import com.dorvira.nrd.api.models.Tract
import com.dorvira.nrd.api.models.Well
import com.dorvira.nrd.api.models.requests.AddInspectionRequest
import com.dorvira.nrd.api.models.requests.AddLevelRequest
import com.dorvira.nrd.api.models.requests.AddReadRequest
import okhttp3.RequestBody
import retrofit2.Response

interface MapRemoteDataSource {
    suspend fun fetchAllFlowmeters(): Result<List<Flowmeter>>
    suspend fun fetchAllChemigations(): Result<List<Chemigation>>
    suspend fun fetchAllWells(): Result<List<Well>>
    suspend fun fetchAllTracts(): Result<List<Tract>>
    /**
     * A success means the server took the location; an HTTP error comes back as a failure.
     */
    suspend fun updateFlowMeterLocation(flowMeter: Flowmeter, location: Location): Result<Unit>
    suspend fun uploadPicture(fileRequestBody: RequestBody, docId: String): Result<Unit>
    suspend fun sendWellLevel(wellId: String, addLevel: AddLevelRequest): Result<String>
    suspend fun uploadLevelPicture(
        fileRequestBody: RequestBody,
        wellId: String,
        levelId: String,
    ): Result<Unit>
    suspend fun sendFlowMeterReading(flowMeterId: String, addRead: AddReadRequest): Result<AddReadResponse>
    suspend fun sendTractInspection(
        tractId: String,
        tractInspection: AddInspectionRequest,
    ): Result<AddInspectionResponse>
}
