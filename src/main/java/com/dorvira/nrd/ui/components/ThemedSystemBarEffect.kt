/*
 * Applies a SystemBarTheme to the window's system bars. Each setting is resolved during
 * composition, because the @Composable getters cannot run inside the effect's coroutine, and the
 * effect then pushes the values to the system UI controller.
 */
package com.dorvira.nrd.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dorvira.nrd.providers.LocalDarkThemeProvider

@Composable
fun ThemedSystemBarEffect(targetSystemBarTheme: SystemBarTheme) {
    val owner = LocalLifecycleOwner.current
    val darkTheme = LocalDarkThemeProvider.current
    val systemUiController = rememberSystemUiController()
    val statusBarColor = targetSystemBarTheme.getStatusBarColor()
    val useDarkIconsForStatusBar = targetSystemBarTheme.getUseDarkIconsForStatusBar()
    val navigationBarColor = targetSystemBarTheme.getNavigationBarColor()
    val useDarkIconsForNavigationBar = targetSystemBarTheme.getUseDarkIconsForNavigationBar()

    // The effect restarts when the theme value, the lifecycle owner or the dark-theme flag
    // changes; the flag is a key because icon darkness can derive from it.
    LaunchedEffect(targetSystemBarTheme, owner, darkTheme) {
        systemUiController.setStatusBarColor(
            color = statusBarColor,
            darkIcons = useDarkIconsForStatusBar
        )
        systemUiController.setNavigationBarColor(
            color = navigationBarColor,
            darkIcons = useDarkIconsForNavigationBar
        )
    }
}
