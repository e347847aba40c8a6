/*
 * The colours a system bar can take in a SystemBarTheme: the theme's default, light, dark or
 * transparent.
 */
package com.dorvira.nrd.ui.components

enum class SystemBarColor { DEFAULT, LIGHT, DARK, TRANSPARENT }
