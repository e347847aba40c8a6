/*
 * Stand-in for the Amplify library's AmplifyException (not the real library): an error with a
 * message and a suggestion for recovering from it.
 */
package com.amplifyframework

open class AmplifyException(
    message: String,
    val recoverySuggestion: String,
) : Exception(message)
