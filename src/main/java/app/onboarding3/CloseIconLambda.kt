/*
 * Draws the outlined close icon tinted with the current theme's accent color, giving accessibility
 * services no content description.
 */
package app.onboarding3

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.runtime.Composable
import app.tenant.LocalColors

@Composable
fun CloseIconLambda() {
    Icon(
        imageVector = Icons.Outlined.Close,
        contentDescription = null,
        tint = LocalColors.current.accent
    )
}
