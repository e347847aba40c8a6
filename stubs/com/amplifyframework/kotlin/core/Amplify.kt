/*
 * Stand-in for the Amplify library's Kotlin facade (not the real library): suspending sign-in and
 * session calls on the process-wide session (CognitoSession) that the core facade shares.
 */
package com.amplifyframework.kotlin.core

import com.amplifyframework.auth.AuthSession
import com.amplifyframework.auth.cognito.CognitoSession
import com.amplifyframework.auth.result.AuthSignInResult

object Amplify {
    object Auth {
        suspend fun signIn(username: String?, password: String?): AuthSignInResult =
            CognitoSession.signIn(username, password)

        suspend fun fetchAuthSession(): AuthSession = CognitoSession.fetchAuthSession()
    }
}
