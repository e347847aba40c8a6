/*
 * Qualifier annotation, kept at runtime, that tells apart injected bindings of one type.
 */
package com.dorvira.nrd.utils

import javax.inject.Qualifier

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class MainDispatcher
