/*
 * A plain error dialog: a title, a description and one button. The caller decides when it shows
 * and hides it; both the button and a dismiss request (back press, outside tap) call
 * onDismissButtonClick.
 */
package com.dorvira.nrd.ui.components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorvira.nrd.R

@Composable
fun BasicErrorDialog(
    title: String,
    description: String,
    onDismissButtonClick: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismissButtonClick,
        confirmButton = {
            TextButton(onClick = onDismissButtonClick) {
                Text(stringResource(R.string.settings_validation_error_dialog_button))
            }
        },
        title = { Text(title) },
        text = { Text(description) }
    )
}
