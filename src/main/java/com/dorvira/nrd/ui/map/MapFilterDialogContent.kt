/*
 * Renders the body of a layer-filter dialog: a title, one checkbox row per filter, and Cancel and
 * Confirm buttons. Each checkbox reads its state from activeFilters and only reports toggles
 * through onCheckChanged, so the caller must update its own state for a box to change. Confirm
 * sends the contents of selectedFilters, not activeFilters, so the caller has to keep
 * selectedFilters current from the toggle callback.
 */
package com.dorvira.nrd.ui.map

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale

@Composable
fun MapFilterDialogContent(
	filterList: List<MapFilter>,
	activeFilters: List<MapFilter>,
	onCheckChanged: (MapFilter, Boolean) -> Unit,
	onDismiss: () -> Unit,
	onConfirm: (List<MapFilter>) -> Unit,
	selectedFilters: MutableState<List<MapFilter>>,
) {
	Column(
		modifier = Modifier
			.fillMaxWidth()
			.padding(16.dp),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start,
	) {
		// LAYERS TITLE
		Text(
			text = "Change Layer",
			modifier = Modifier
				.fillMaxWidth()
				.padding(bottom = 16.dp),
			fontSize = 18.sp,
			fontWeight = FontWeight.SemiBold,
			textAlign = TextAlign.Start,
		)
		for (filter in filterList) {
			Row(
				modifier = Modifier.fillMaxWidth(),
				horizontalArrangement = Arrangement.Start,
				verticalAlignment = Alignment.CenterVertically,
			) {
				// Membership is tested by equality, so a row shows as checked only when an equal
				// filter is in activeFilters.
				val isSelected = activeFilters.contains(filter)
				Checkbox(
					checked = isSelected,
					onCheckedChange = { onCheckChanged(filter, it) },
					modifier = Modifier.padding(12.dp),
				)
				// The whole name is lowercased and then its first character titlecased, so a name
				// like "WETLANDS" is shown as "Wetlands".
				val capitalizedName: String =
					filter.name.lowercase(Locale.getDefault()).replaceFirstChar {
						if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
					}
				Text(text = capitalizedName, fontSize = 14.sp)
			}
		}

		Row(
			modifier = Modifier.fillMaxWidth(),
			horizontalArrangement = Arrangement.End,
			verticalAlignment = Alignment.Top,
		) {
			TextButton(
				onClick = { onDismiss() },
				content = {
					Text("Cancel")
				},
			)
			// toList gives onConfirm a separate copy of the selection as it stands at click time.
			TextButton(
				onClick = { onConfirm(selectedFilters.value.toList()) },
				content = {
					Text("Confirm")
				},
			)
		}
	}
}
