/*
 * Draws a non-clickable section heading: the name text above a 1.dp divider in the header text
 * color. Both sit inside a column that has a minimum height and the shared horizontal inset.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.animation.vector.Text
import app.tenant.LocalColors
import app.tenant.LocalDimensions
import app.tenant.LocalTypography
import app.tenant.contentPaddingHorizontal

@Composable
fun Header(name: String) {
    val dimensions = LocalDimensions.current
   // The minimum height keeps a short heading from collapsing, though longer content can still
   // grow taller. The top padding of space7 separates each section from the item above it.
   Column(
       modifier = Modifier.defaultMinSize(minHeight = dimensions.headerMinHeight)
           .contentPaddingHorizontal()
           .padding(top = dimensions.space7, bottom = dimensions.textVerticalPadding)
   ) {
       Text(
           modifier = Modifier.padding(vertical = dimensions.textVerticalPadding),
           text = name,
           style = LocalTypography.current.headerStyle,
           color = LocalColors.current.headerText
       )
       Divider(color = LocalColors.current.headerText, thickness = 1.dp)
   }

}
