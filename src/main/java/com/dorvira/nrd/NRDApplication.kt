/*
 * Application entry point that, at startup, plants one Timber logging tree chosen by the
 * manifest's debuggable flag and exposes that flag process-wide through isDebug.
 */
package com.dorvira.nrd

import android.content.pm.ApplicationInfo
import com.dorvira.nrd.utils.logging.TimberDebugTree
import com.dorvira.nrd.utils.logging.TimberReleaseTree
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import timber.log.Timber

@HiltAndroidApp
class NRDApplication : Hilt_NRDApplication() {

    @Inject
    lateinit var debugTree: TimberDebugTree

    @Inject
    lateinit var releaseTree: TimberReleaseTree

    override fun onCreate() {
        super.onCreate()
        // FLAG_DEBUGGABLE is set only for debuggable builds, and isDebug keeps its false default
        // until this line runs.
        isDebug = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        if (isDebug) Timber.plant(debugTree) else Timber.plant(releaseTree)
    }

    companion object {
        var isDebug: Boolean = false

        private const val TAG = "NRDApplication"
    }
}
