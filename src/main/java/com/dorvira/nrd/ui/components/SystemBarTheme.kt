/*
 * Describes how the status and navigation bars should look and resolves each setting to a concrete
 * color and icon choice during composition. Colors come from the SystemBarColor value alone. Icon
 * darkness uses an explicit flag when one is set, and otherwise falls back on the bar color and
 * the dark-theme flag from LocalDarkThemeProvider.
 */
package com.dorvira.nrd.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dorvira.nrd.providers.LocalDarkThemeProvider

/**
 * As a data class, two instances with equal settings compare equal, so callers can key on them by
 * value; a null icon flag means it is derived from the bar color.
 */
data class SystemBarTheme(
    private val statusBarColor: SystemBarColor = SystemBarColor.DEFAULT,
    private val useDarkIconsForStatusBar: Boolean? = null,
    private val navigationBarColor: SystemBarColor = SystemBarColor.DEFAULT,
    private val useDarkIconsForNavigationBar: Boolean? = null,
) {
    companion object {
        val Default = SystemBarTheme(
            statusBarColor = SystemBarColor.DEFAULT,
            navigationBarColor = SystemBarColor.DEFAULT
        )
        val Transparent = SystemBarTheme(
            statusBarColor = SystemBarColor.TRANSPARENT,
            navigationBarColor = SystemBarColor.TRANSPARENT
        )
        /**
         * Both icon flags are pinned to false, so icons stay light whatever the app theme.
         */
        val Media = SystemBarTheme(
            statusBarColor = SystemBarColor.TRANSPARENT,
            useDarkIconsForStatusBar = false,
            navigationBarColor = SystemBarColor.TRANSPARENT,
            useDarkIconsForNavigationBar = false
        )
    }

    @Composable
    fun getStatusBarColor(): Color {
        // DEFAULT and LIGHT both yield white, and no branch reads the dark-theme flag, so the
        // color is the same in either theme.
        return when (statusBarColor) {
            SystemBarColor.DEFAULT -> Color.White
            SystemBarColor.LIGHT -> Color.White
            SystemBarColor.DARK -> Color.Black
            SystemBarColor.TRANSPARENT -> Color.Transparent
        }
    }

    @Composable
    fun getUseDarkIconsForStatusBar(): Boolean {
        val darkTheme = LocalDarkThemeProvider.current
        // A non-null flag wins; otherwise TRANSPARENT in a dark theme gives !true = false, meaning
        // light icons.
        return useDarkIconsForStatusBar ?: when (statusBarColor) {
            SystemBarColor.DEFAULT -> !darkTheme
            SystemBarColor.LIGHT -> true
            SystemBarColor.DARK -> false
            SystemBarColor.TRANSPARENT -> !darkTheme
        }
    }

    @Composable
    fun getNavigationBarColor(): Color {
        return when (navigationBarColor) {
            SystemBarColor.DEFAULT -> Color.White
            SystemBarColor.LIGHT -> Color.White
            SystemBarColor.DARK -> Color.Black
            SystemBarColor.TRANSPARENT -> Color.Transparent
        }
    }

    @Composable
    fun getUseDarkIconsForNavigationBar(): Boolean {
        val darkTheme = LocalDarkThemeProvider.current
        return useDarkIconsForNavigationBar ?: when (navigationBarColor) {
            SystemBarColor.DEFAULT -> !darkTheme
            SystemBarColor.LIGHT -> true
            SystemBarColor.DARK -> false
            SystemBarColor.TRANSPARENT -> !darkTheme
        }
    }
}
