/*
 * Compose greeting text and its IDE preview, wrapped in the app theme.
 */
package com.dorvira.nrd.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.dorvira.nrd.ui.theme.NrdandroidTheme

@Composable
fun Greeting(name: String, modifier: Modifier = Modifier) {
    // With name "Android", this renders "Hello Android!".
    Text(text = "Hello $name!", modifier = modifier)
}

@Preview(showBackground = true)
@Composable
fun GreetingPreview() {
    NrdandroidTheme {
        Greeting("Android")
    }
}
