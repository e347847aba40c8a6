/*
 * Hilt entry-point activity that registers the Cognito auth plugin with Amplify, configures
 * Amplify, then sets the themed main scaffold as Compose content. An Amplify failure is only
 * logged, so the UI still loads.
 */
package com.dorvira.nrd.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import com.amplifyframework.AmplifyException
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.core.Amplify
import com.dorvira.nrd.ui.theme.NrdandroidTheme
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Plugins must be added before configure is called.
            Amplify.addPlugin(AWSCognitoAuthPlugin())
            Amplify.configure(this)
            Timber.tag(TAG).i("successfully initialized amplify")
        } catch (error: AmplifyException) {
            Timber.tag(TAG).e("failed to initialize amplify, ${error.localizedMessage}")
        }
        setContent {
            NrdandroidTheme {
                    MainAppScaffold()
            }
        }
    }

    companion object {
        private const val TAG = "MainActivity"
    }
}
