/*
 * Renders the app's bottom navigation bar and slides it in or out depending on whether the current
 * back stack entry asks to hide it. The entries come from the UI state of a Hilt-provided view
 * model. Each entry is matched against the current destination route, which decides whether it is
 * selected and how it is tinted. Tapping an unselected entry navigates with its state saved and
 * restored, while tapping the selected one is passed to the view model as a reselection.
 */
package com.dorvira.nrd.ui.bottomnavigation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.dorvira.nrd.ui.navigation.MapRoute
import com.dorvira.nrd.utils.extensions.hideBottomNavigation

/**
 * Edge length in dp of each entry's icon, applied through Modifier.size.
 */
private const val ICON_SIZE = 24

@Composable
fun NRDBottomNavigation(navController: NavHostController) {
    val viewModel: NRDBottomNavigationViewModel = hiltViewModel()
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Collecting the back stack as state makes this composable recompose after every navigation.
    // When no entry is on the stack the route is null, so no item is selected.
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val currentRouteName = navBackStackEntry?.destination?.route
    // derivedStateOf inside remember re-reads hideBottomNavigation whenever the entry state
    // changes, but readers recompose only when the boolean itself flips.
    val hideBottomNav by remember {
        derivedStateOf { navBackStackEntry.hideBottomNavigation }
    }
    val selectedContentColor = Color.Black
    val unselectedContentColor = Color.LightGray

    // Both offsets are the bar's full height, so it rises from just below its resting place and
    // leaves by moving down its own height.
    AnimatedVisibility(
        visible = !hideBottomNav,
        enter = slideInVertically(
            initialOffsetY = { it },
        ),
        exit = slideOutVertically(
            targetOffsetY = { it }
        )
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Divider(
                thickness = Dp.Hairline,
                color = Color.LightGray
            )
            // navigationBarsPadding keeps the items above the system navigation bar. A tonal
            // elevation of zero leaves the white container untinted.
            NavigationBar(
                modifier = Modifier.navigationBarsPadding(),
                containerColor = Color.White,
                tonalElevation = 0.dp
            ) {
                uiState.bottomNavigationEntries.forEach { navigationEntry ->
                    val navigationEntryRoute = navigationEntry()
                    val navigationEntryNameText = stringResource(navigationEntry.nameResourceId)
                    val selected = when {
                        navigationEntryRoute == currentRouteName -> true
                        else -> false
                    }
                    NavigationBarItem(
                        selected = selected,
                        onClick = {
                            when {
                                // A tap on the already selected item triggers no navigation and
                                // only reports the route to the view model.
                                selected -> viewModel.reselectNavigationItem(navigationEntry())
                                else -> {
                                    // Popping to the map, the root once the splash is gone, with
                                    // saveState stores the stack being left, and restoreState
                                    // brings back the target's saved stack. For example, leaving a
                                    // detail screen under tab A for tab B saves A's stack, and
                                    // returning to A shows that detail again. launchSingleTop
                                    // prevents a second copy of the target from being stacked on top.
                                    navController.navigate(navigationEntry()) {
                                        restoreState = true
                                        popUpTo(MapRoute()) {
                                            saveState = true
                                        }
                                        launchSingleTop = true
                                    }
                                }
                            }
                        },
                        icon = {
                            navigationEntry.icon?.let {
                                // When an entry has no icon, the item shows only its label.
                                Icon(
                                    imageVector = it,
                                    contentDescription = stringResource(navigationEntry.nameResourceId),
                                    modifier = Modifier.size(ICON_SIZE.dp),
                                    tint = if (selected) selectedContentColor else unselectedContentColor
                                )
                            }
                        },
                        label = {
                            Text(
                                text = navigationEntryNameText,
                                modifier = Modifier.wrapContentSize(unbounded = true),
                                color = if (selected) selectedContentColor else unselectedContentColor,
                                fontSize = 11.sp,
                                textAlign = TextAlign.Center,
                                softWrap = false,
                                maxLines = 1
                            )
                        }
                    )
                }
            }
        }
    }
}
