/*
 * Debug Timber tree that replaces Timber's default class-name tag with the caller's source
 * location, so each log points to where it was written.
 */
package com.dorvira.nrd.utils.logging

import javax.inject.Inject
import timber.log.Timber

/**
 * 💻 Timber debug logger
 *
 */
class TimberDebugTree @Inject constructor() : Timber.DebugTree() {

    /**
     * Use file name and line number as Timber tag
     *
     */
    override fun createStackElementTag(element: StackTraceElement): String {
        return "${element.fileName}:${element.lineNumber}"
    }
}
