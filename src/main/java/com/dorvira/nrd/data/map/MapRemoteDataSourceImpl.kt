/*
 * Wraps the map API's calls for flowmeters, wells, tracts and chemigations, plus location updates
 * and picture uploads, and turns each outcome into a Kotlin Result. Most calls take the access
 * token from the latest auth session held by AuthRepository and pass it as the first argument to
 * MapApi. The API's own Result is checked, a success or failure line is logged under one tag, and
 * failures are handed back as Result.failure. Thrown exceptions never escape to callers, and the
 * picture uploads also hand back a Result, so a failed upload is a failure.
 */
package com.dorvira.nrd.data.map

import android.location.Location
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.dorvira.nrd.api.MapApi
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
import com.dorvira.nrd.data.auth.AuthRepository
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.await
import timber.log.Timber

/**
 * Held as a single injected instance, so every caller shares the one AuthRepository and MapApi
 * pair. It keeps no state of its own between calls.
 */
@Singleton
class MapRemoteDataSourceImpl @Inject constructor(
    private val authRepository: AuthRepository,
    private val mapApi: MapApi
) : MapRemoteDataSource {
    /**
     * Returns the flowmeter list on success and a failure otherwise. The fetch, well, tract and
     * chemigation methods below all follow this same token, call, check, log sequence.
     */
    override suspend fun fetchAllFlowmeters(): Result<List<Flowmeter>> {
        return try {
            // Reads the session flow's current value as a snapshot, without waiting for it. If no
            // session is cached, the call is still made, with an empty token.
            val session: AWSCognitoAuthSession? = authRepository.authSessionFlow.value
            val token = session?.accessToken ?: ""
            val result = mapApi.getAllFlowmeters(token).await()

            if (result.isSuccess) {
                Timber.tag(TAG).i("successfully fetched flowmeters")
                // A success whose value comes back null from getOrNull becomes an empty list, so
                // callers can always iterate the result.
                Result.success(result.getOrNull() ?: listOf())
            } else {
                Timber.tag(TAG).e("failed to fetch flowmeters, $result")
                // The API's failure is replaced by a bare Throwable with no message. The detail
                // survives only in the log line above.
                Result.failure(Throwable())
            }
        } catch (e: Exception) {
            Timber.tag(TAG).e("Failed to fetch flowmeters, ${e.localizedMessage}")
            // Any exception thrown while building the token or making the call ends up here, and
            // is returned rather than rethrown.
            Result.failure(e)
        }
    }

    /**
     * Posts one reading for the given flowmeter id.
     */
    override suspend fun sendFlowMeterReading(
        flowMeterId: String,
        addRead: AddReadRequest
    ): Result<AddReadResponse> {
        return try {
            val session: AWSCognitoAuthSession? = authRepository.authSessionFlow.value
            val token = session?.accessToken ?: ""
            val result = mapApi.addFlowMeterRead(token, flowMeterId, addRead).await()

            if (result.isSuccess) {
                Timber.tag(TAG).i("successfully sent meter reading")
                // On success, the API's Result is returned as is, along with its AddReadResponse.
                result
            } else {
                Timber.tag(TAG).e("Failed to send meter reading")
                Result.failure(Throwable())
            }
        } catch (e: Exception) {
            Timber.tag(TAG).e("Failed to post flowmeter reading, ${e.localizedMessage}")
            Result.failure(e)
        }
    }

    /**
     * Fetches every well. It handles a null success value and failures the same way
     * fetchAllFlowmeters does.
     */
    override suspend fun fetchAllWells(): Result<List<Well>> {
        return try {
            val session: AWSCognitoAuthSession? = authRepository.authSessionFlow.value
            val token = session?.accessToken ?: ""
            val result = mapApi.getAllWells(token).await()

            if (result.isSuccess) {
                Timber.tag(TAG).i("successfully fetched wells")
                Result.success(result.getOrNull() ?: listOf())
            } else {
                Timber.tag(TAG).e("failed to fetch wells, $result")
                Result.failure(Throwable())
            }
        } catch (e: Exception) {
            Timber.tag(TAG).e("Failed to fetch wells, ${e.localizedMessage}")
            Result.failure(e)
        }
    }

    /**
     * Posts a level for the given well id. On success, the API's Result<String> is passed straight
     * through.
     */
    override suspend fun sendWellLevel(
        wellId: String,
        addLevel: AddLevelRequest
    ): Result<String> {
        return try {
            val session: AWSCognitoAuthSession? = authRepository.authSessionFlow.value
            val token = session?.accessToken ?: ""
            val result = mapApi.addWellLevel(token, wellId, addLevel).await()

            if (result.isSuccess) {
                Timber.tag(TAG).i("successfully sent well level")
                result
            } else {
                Timber.tag(TAG).e("Failed to send well level")
                Result.failure(Throwable())
            }
        } catch (e: Exception) {
            Timber.tag(TAG).e("Failed to post well level, ${e.localizedMessage}")
            Result.failure(e)
        }
    }

    /**
     * Fetches every tract, with the same empty-list fallback and bare-failure handling as the
     * other fetches.
     */
    override suspend fun fetchAllTracts(): Result<List<Tract>> {
        return try {
            val session: AWSCognitoAuthSession? = authRepository.authSessionFlow.value
            val token = session?.accessToken ?: ""
            val result = mapApi.getAllTracts(token).await()

            if (result.isSuccess) {
                Timber.tag(TAG).i("successfully fetched tracts")
                Result.success(result.getOrNull() ?: listOf())
            } else {
                Timber.tag(TAG).e("failed to fetch tracts, $result")
                Result.failure(Throwable())
            }
        } catch (e: Exception) {
            Timber.tag(TAG).e("Failed to fetch tracts, ${e.localizedMessage}")
            Result.failure(e)
        }
    }

    /**
     * Posts an inspection for the given tract id. On success, the API's Result holding an
     * AddInspectionResponse is returned unchanged.
     */
    override suspend fun sendTractInspection(
        tractId: String,
        tractInspection: AddInspectionRequest
    ): Result<AddInspectionResponse> {
        return try {
            val session: AWSCognitoAuthSession? = authRepository.authSessionFlow.value
            val token = session?.accessToken ?: ""
            val result = mapApi.addTractInspection(token, tractId, tractInspection).await()

            if (result.isSuccess) {
                Timber.tag(TAG).i("successfully sent tract inspection")
                result
            } else {
                Timber.tag(TAG).e("Failed to send tract inspection")
                Result.failure(Throwable())
            }
        } catch (e: Exception) {
            Timber.tag(TAG).e("Failed to post tract inspection, ${e.localizedMessage}")
            Result.failure(e)
        }
    }

    /**
     * Fetches every chemigation, with the same empty-list fallback and bare-failure handling as
     * the other fetches.
     */
    override suspend fun fetchAllChemigations(): Result<List<Chemigation>> {
        return try {
            val session: AWSCognitoAuthSession? = authRepository.authSessionFlow.value
            val token = session?.accessToken ?: ""
            val result = mapApi.getAllChemigations(token).await()

            if (result.isSuccess) {
                Timber.tag(TAG).i("successfully fetched chemigations")
                Result.success(result.getOrNull() ?: listOf())
            } else {
                Timber.tag(TAG).e("failed to fetch chemigations, $result")
                Result.failure(Throwable())
            }
        } catch (e: Exception) {
            Timber.tag(TAG).e("Failed to fetch chemigations, ${e.localizedMessage}")
            Result.failure(e)
        }
    }

    /**
     * Sends only the flowmeter's id and the latitude and longitude of the given Location, with the
     * session's token.
     */
    override suspend fun updateFlowMeterLocation(
        flowMeter: Flowmeter,
        location: Location
    ): Result<Unit> {
        return try {
            val token = authRepository.authSessionFlow.value?.accessToken ?: ""
            val result = mapApi.updateFlowMeterLocation(token, flowMeter.id, UpdateLocationRequest(location.latitude, location.longitude)).await()

            if (result.isSuccess) {
                Timber.tag(TAG).i("successfully updated flowmeter ${flowMeter.id} location")
                result
            } else {
                Timber.tag(TAG).e("failed to update flowmeter ${flowMeter.id} location")
                Result.failure(Throwable())
            }
        } catch (e: Exception) {
            Timber.tag(TAG).e("failed to update flowmeter location, ${e.localizedMessage}")
            Result.failure(e)
        }
    }

    /**
     * Builds a multipart body from the image and docId and posts it with the session token. An
     * error response or a network error is thrown by the call, logged and handed back as a
     * failure.
     */
    override suspend fun uploadPicture(fileRequestBody: RequestBody, docId: String): Result<Unit> {
        return try {
            val session: AWSCognitoAuthSession? = authRepository.authSessionFlow.value
            val token = session?.accessToken ?: ""

            val requestBody = createRequestBody(fileRequestBody, docId)

            Result.success(mapApi.uploadPicture(token, requestBody))
        } catch (e: Exception) {
            Timber.tag(TAG).e("failed to upload image, ${e.localizedMessage}")
            Result.failure(e)
        }
    }

    /**
     * Produces a multipart/form-data body with two parts. The file part is always named "file" and
     * labelled flowmeter_image.png, whatever the content. The docId travels as a plain text field.
     */
    private fun createRequestBody(fileRequestBody: RequestBody, docId: String): RequestBody {
        return MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("file", "flowmeter_image.png", fileRequestBody)
            .addFormDataPart("docId", docId)
            .build()
    }

    /**
     * Works the same way as uploadPicture, but tags the image with both the well id and the level
     * id.
     */
    override suspend fun uploadLevelPicture(fileRequestBody: RequestBody, wellId: String, levelId: String): Result<Unit> {
        return try {
            val session: AWSCognitoAuthSession? = authRepository.authSessionFlow.value
            val token = session?.accessToken ?: ""

            val requestBody = createLevelRequestBody(fileRequestBody, wellId, levelId)

            Result.success(mapApi.uploadLevelPicture(token, requestBody))
        } catch (e: Exception) {
            Timber.tag(TAG).e("failed to upload image, ${e.localizedMessage}")
            Result.failure(e)
        }
    }

    /**
     * The file part is always labelled well_level_image.png. Two text fields follow it, holding
     * the wellId and the levelId.
     */
    private fun createLevelRequestBody(fileRequestBody: RequestBody, wellId: String, levelId: String): RequestBody {
        return MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("file", "well_level_image.png", fileRequestBody)
            .addFormDataPart("wellId", wellId)
            .addFormDataPart("levelId", levelId)
            .build()
    }

    companion object {
        /**
         * A single log tag shared by every method, so all map network logs can be filtered
         * together.
         */
        private const val TAG = "MapRemoteDataSource"
    }
}
