/*
 * Stand-in for the Amplify library's AuthException (not the real library): the error the auth
 * calls raise, for example when a sign-in is refused.
 */
package com.amplifyframework.auth

import com.amplifyframework.AmplifyException

open class AuthException(
    message: String,
    recoverySuggestion: String,
) : AmplifyException(message, recoverySuggestion)
