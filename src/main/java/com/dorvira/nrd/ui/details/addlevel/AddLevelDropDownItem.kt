/*
 * Draws a labelled drop-down field: a caption, a bordered row showing the current selection with
 * an arrow, and a menu listing the given strings. The composable holds no state of its own. The
 * caller owns whether the menu is open and what is selected: it flips isExpanded through onExpand
 * and onCancel, and updates selectedItem from onClick. Picking an entry does not close the menu,
 * so the caller must also reset isExpanded in onClick.
 */
package com.dorvira.nrd.ui.details.addlevel

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
 * borderWidth is worked out from isExpanded on each call, so the outline grows from 1 dp to 2 dp
 * while the menu is open, unless the caller passes a fixed width.
 */
@Composable
fun AddLevelDropDownItem(
    label: String,
    selectedItem: String,
    items: List<String>,
    isExpanded: Boolean,
    onExpand: () -> Unit,
    onClick: (String) -> Unit,
    onCancel: () -> Unit,
    borderWidth: Int = if (isExpanded) 2 else 1
) {
    Text(
        text = label,
        color = Color.Black,
        fontSize = 16.sp
    )
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A tap anywhere in this bordered row calls onExpand; weight(1f) lets it fill the outer
        // row, since it is the only child there.
        Row(modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onExpand)
            .background(color = Color.White)
            .border(
                border = BorderStroke(
                    width = borderWidth.dp,
                    color = Color.Black
                ),
                shape = RoundedCornerShape(4.dp)
            )
            .weight(1f),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // After the icon is measured, the text and spacer split the remaining width 1 : 0.1,
            // so the text gets about 91% (1 / 1.1) of it.
            Text(
                text = selectedItem,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 16.dp, vertical = 20.dp),
                color = Color.Gray,
                textAlign = TextAlign.Start
            )
            Spacer(
                modifier = Modifier.weight(0.1f)
            )
            Icon(
                imageVector = Icons.Filled.ArrowDropDown,
                contentDescription = ""
            )
            // Because the menu sits inside the clickable row, it anchors to that row; a tap
            // outside or a back press calls onCancel.
            DropdownMenu(
                expanded = isExpanded,
                onDismissRequest = onCancel
            ) {
                // An empty list opens an empty menu. items[index] is the same string as item, so
                // the caller cannot tell duplicate strings apart.
                items.forEachIndexed{index, item ->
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
                        modifier = Modifier
                            .background(color = Color.White)
                    )
                }
            }
        }
    }
    // The caller's layout places these top-level children; this spacer adds 16 dp below the field.
    Spacer(modifier = Modifier.height(16.dp))
}
