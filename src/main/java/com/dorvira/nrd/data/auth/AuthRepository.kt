/*
 * Contract for sign-in and session state: StateFlows publish the cached user and the Cognito
 * session, while suspending calls sign in, load local data, refresh the session and delete data.
 */
package com.dorvira.nrd.data.auth

import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.dorvira.nrd.api.models.NRDUser
import kotlinx.coroutines.flow.StateFlow

interface AuthRepository {

    suspend fun alreadySignedIn(): Boolean

    var nrdUserFlow: StateFlow<NRDUser?>

    var authSessionFlow: StateFlow<AWSCognitoAuthSession?>

    suspend fun signIn(email: String, password: String) : Boolean

    suspend fun loadLocalUserData()

    suspend fun fetchAuthSession()

    suspend fun deleteUserData()

}
