/*
 * Stand-in for the Amplify Cognito auth plugin (not the real library; it reaches no service).
 * AWSCognitoAuthPlugin is what the app registers with Amplify.addPlugin. CognitoSession is the one
 * process-wide session that both the core and the Kotlin Amplify facades use: it signs in any
 * user name with a non-blank password, hands out a fresh random access token, and keeps it until
 * sign-out. A blank user name or password is refused with an AuthException.
 */
package com.amplifyframework.auth.cognito

import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.AuthSession
import com.amplifyframework.auth.result.AuthSignInResult
import java.util.UUID

class AWSCognitoAuthPlugin

internal object CognitoSession {
    private var accessToken: String? = null

    @Synchronized
    fun signIn(username: String?, password: String?): AuthSignInResult {
        if (username.isNullOrBlank()) {
            throw AuthException("Sign in failed: the user name is empty.", "Enter a user name.")
        }
        if (password.isNullOrBlank()) {
            throw AuthException("Sign in failed: the password is empty.", "Enter a password.")
        }
        accessToken = "access-" + UUID.randomUUID()
        return AuthSignInResult(true)
    }

    @Synchronized
    fun fetchAuthSession(): AuthSession = AWSCognitoAuthSession(accessToken != null, accessToken)

    @Synchronized
    fun signOut() {
        accessToken = null
    }
}
