/*
 * The AUTH and HOME destinations: both are registered in the graph but nothing navigates to them,
 * and they draw nothing (sign-in lives on the Settings tab).
 */
package com.dorvira.nrd.ui.navigation

import androidx.compose.runtime.Composable

@Composable
fun LoginScreen() {
}

@Composable
fun HomeScreen() {
}
