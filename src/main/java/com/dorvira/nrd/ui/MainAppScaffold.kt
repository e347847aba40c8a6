package com.dorvira.nrd.ui

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController

import com.dorvira.nrd.providers.LocalScaffoldPaddingValuesProvider
import com.dorvira.nrd.providers.LocalSnackbarHostStateProvider
import com.dorvira.nrd.ui.bottomnavigation.NRDBottomNavigation
import com.dorvira.nrd.ui.components.SystemBarTheme
import com.dorvira.nrd.ui.components.ThemedSystemBarEffect
import com.dorvira.nrd.ui.navigation.MapRoute
import com.dorvira.nrd.ui.navigation.NavigatorEvent
import com.dorvira.nrd.ui.navigation.SplashRoute
import com.dorvira.nrd.ui.navigation.mainNavGraph

import timber.log.Timber

/**
 * Log tag shared by every Timber message in this scaffold, so navigation logs can be filtered
 * together.
 */
private const val TAG = "AppScaffold"

/**
 * A scaffold displaying the primary navigation for the application.
 */

@Composable
fun MainAppScaffold() {
    val viewModel: MainViewModel = hiltViewModel()
    // Collected with the lifecycle, so collection pauses while the screen is below STARTED; its
    // showBottomNavigation flag decides whether the bottom bar is composed.
    val uiState: MainActivityUiState by viewModel.uiState.collectAsStateWithLifecycle()
    val navController = rememberNavController()
    // Remembered so the same host survives recompositions; it is handed to screens through
    // LocalSnackbarHostStateProvider, so their snackbars appear in this scaffold's host.
    val snackbarHostState = remember { SnackbarHostState() }

    // Collect navigation events from view model
    LaunchedEffect(navController) {
        // Keyed on navController, so this collection restarts only if the controller instance
        // changes, and it runs while the scaffold stays composed.
        viewModel.navigatorEvents.collect { event ->
            Timber.tag(TAG).i("Navigation event: $event")
            // A throwing event is logged and skipped, and collection continues; its completion
            // listener is not called, because every listener runs after the navigation call.
            try {
                when (event) {
                    is NavigatorEvent.NavigateUp -> {
                        navController.navigateUp()
                        // The listener runs whether or not navigateUp actually moved back.
                        event.onCompletionListener?.invoke()
                    }

                    is NavigatorEvent.Directions -> {
                        navController.navigate(event.destination, event.builder)
                        event.onCompletionListener?.invoke()
                    }

                    is NavigatorEvent.PopBackStack -> {
                        // Without a source, only the top entry is popped; with one, entries above
                        // it are popped and it stays on top (inclusive is false).
                        if (event.source == null) {
                            navController.popBackStack()
                        } else {
                            navController.popBackStack(event.source, false)
                        }
                        event.onCompletionListener?.invoke()
                    }

                    // Only sent for the tab already shown, so there is nowhere to go.
                    is NavigatorEvent.ReselectNavigationItem -> Unit
                }
            } catch (ex: Throwable) {
                Timber.tag(TAG)
                    .e("Error handling navigation event $event. Error: ${ex.localizedMessage}")
            }
        }
    }

    // Keyed on Unit, so this runs once when the scaffold enters composition, after NavHost has
    // shown SplashRoute.
    LaunchedEffect(Unit) {
        val rootRoute = MapRoute()
        Timber.tag(TAG).d("Navigating to root route $rootRoute")
        viewModel.navigate(rootRoute, {
            // popUpTo with inclusive clears SplashRoute too, so MapRoute is the root and back on
            // it leaves the app.
            popUpTo(SplashRoute()) { inclusive = true }
        })
    }

    //region Themed Status Bar Configuration
    ThemedSystemBarEffect(SystemBarTheme.Transparent)
    //endregion

    CompositionLocalProvider(
        LocalSnackbarHostStateProvider provides snackbarHostState,
    ) {
        Scaffold(
            modifier = Modifier.testTag("MainAppScaffold"),
            bottomBar = {
                // Only display the bottom bar if the current navigation state of the main view model
                // dictates it based on the current screen.
                if (uiState.showBottomNavigation) {
                    // Uses the same controller as the event handler, so bar taps and view-model
                    // events act on one back stack.
                    NRDBottomNavigation(navController = navController)
                }
            },
            snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
            containerColor = Color.White
        ) { paddingValues ->
            CompositionLocalProvider(
                LocalScaffoldPaddingValuesProvider provides paddingValues
            ) {
                NavHost(
                    navController = navController,
                    startDestination = SplashRoute(),
                    enterTransition = { fadeIn(tween(durationMillis = 0), initialAlpha = 0f) },
                    exitTransition = { fadeOut(tween(durationMillis = 0), targetAlpha = 0f) },
                ) {
                    // Registers every destination reachable from this host, including SplashRoute
                    // and MapRoute.
                    mainNavGraph()
                }
            }
        }
    }
}
