package app.modifier

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material.ButtonDefaults
import androidx.compose.ui.Modifier

/** Gives a button surface the material minimum button size. */
fun Modifier.buttonModifier(): Modifier =
    defaultMinSize(minWidth = ButtonDefaults.MinWidth, minHeight = ButtonDefaults.MinHeight)
