/*
 * Draws a labeled selection field: a label on the left half of a row, a bordered clickable box on
 * the right showing the current choice, and a dropdown of choices anchored to that box. It keeps
 * no state of its own. The caller owns isExpanded and selectedItem, sets isExpanded true in
 * onExpand, and must clear it in onCancel or onClick, since neither a dismissal nor a choice
 * closes the menu here.
 */
package com.dorvira.nrd.ui.details.tractinspection

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The border width defaults from isExpanded, giving 1.5dp while the menu is open and 0.5dp when it
 * is closed, so an open field is drawn with a heavier outline.
 */
@Composable
fun AddInspectionDropDownItem(
    label: String,
    selectedItem: String,
    items: List<String>,
    isExpanded: Boolean,
    onExpand: () -> Unit,
    onClick: (item: String) -> Unit,
    onCancel: () -> Unit,
    borderWidth: Double = if (isExpanded) 1.5 else .5,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = Color.Black,
            fontSize = 16.sp
        )
        // Both children carry weight(1f), so the label and the box each take half of the row's
        // width. The box is clickable over its whole area.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onExpand() }
                .background(Color.White)
                .border(
                    BorderStroke(borderWidth.dp, Color.Black),
                    shape = RoundedCornerShape(4.dp)
                )
                .weight(1f),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = selectedItem,
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 16.dp, horizontal = 10.dp),
                color = Color.Gray,
                textAlign = TextAlign.Start,
            )

            Icon(Icons.Filled.ArrowDropDown, contentDescription = "")

            // Placed inside the box's Row, the menu is anchored to the box rather than to the
            // label. Tapping outside the menu reports through onCancel.
            DropdownMenu(
                expanded = isExpanded,
                onDismissRequest = { onCancel() }
            ) {
                // items[index] is the same string as item, so the caller receives the tapped text
                // unchanged.
                items.forEachIndexed { index, item ->
                    DropdownMenuItem(
                        text = {
                            Text(
                                text = item,
                                color = Color.Black
                            )
                        },
                        onClick = {
                            onClick(items[index])
                        },
                        modifier = Modifier.background(Color.White)
                    )
                }
            }
        }
    }
    // The spacer is emitted after the Row into the caller's layout. In a Column it leaves a 16dp
    // gap below the field.
    Spacer(modifier = Modifier.height(16.dp))
}
