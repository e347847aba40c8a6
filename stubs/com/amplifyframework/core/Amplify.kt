/*
 * Stand-in for the Amplify library's core Amplify facade (not the real library): plugins are
 * added, then Amplify is configured once; a second configure is refused with an AmplifyException.
 * Auth.signOut ends the process-wide session (CognitoSession) and then calls onComplete.
 */
package com.amplifyframework.core

import android.content.Context
import com.amplifyframework.AmplifyException
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.auth.cognito.CognitoSession

object Amplify {
    private val plugins = mutableListOf<AWSCognitoAuthPlugin>()
    private var configured = false

    @Synchronized
    fun addPlugin(plugin: AWSCognitoAuthPlugin) {
        plugins.add(plugin)
    }

    @Synchronized
    fun configure(context: Context) {
        if (configured) {
            throw AmplifyException("Amplify is already configured.", "Configure Amplify only once.")
        }
        if (plugins.isEmpty()) {
            throw AmplifyException("No plugin was added before configure.", "Call Amplify.addPlugin first.")
        }
        configured = true
    }

    object Auth {
        fun signOut(onComplete: () -> Unit) {
            CognitoSession.signOut()
            onComplete()
        }
    }
}
