/*
 * Holds spacing and strokeWidth as Dp values compared by value equality.
 */
package app.ui2

import androidx.compose.ui.unit.Dp

data class BottomStroke(val spacing: Dp, val strokeWidth: Dp)
