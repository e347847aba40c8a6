/*
 * The start destination: the app's name over its icon colour, shown until the scaffold moves on
 * to the map.
 */
package com.dorvira.nrd.ui.splash

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.dorvira.nrd.R

@Composable
fun SplashScreen() {
    Box(
        modifier = Modifier.fillMaxSize().background(Color(0xFF00796B)),
        contentAlignment = Alignment.Center
    ) {
        Text(text = stringResource(R.string.app_name), color = Color.White, fontSize = 28.sp)
    }
}
