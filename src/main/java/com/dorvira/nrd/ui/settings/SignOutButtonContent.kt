/*
 * Holds reusable row content that shows the sign-out label in red, at 16 sp, on a transparent
 * background.
 */
package com.dorvira.nrd.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.dorvira.nrd.R

/**
 * The RowScope receiver means this lambda can only be passed where row content is expected.
 */
val signOutButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.settings_sign_out_button_text),
        modifier = Modifier.background(Color.Transparent),
        color = Color.Red,
        fontSize = 16.sp,
    )
}
