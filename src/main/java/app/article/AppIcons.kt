/*
 * Holds reusable composable icon slots, one that draws nothing and a back arrow tinted and spaced
 * from the LocalColors and LocalDimensions composition locals.
 */
package app.article

import androidx.compose.foundation.layout.offset
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.tenant.LocalColors
import app.tenant.LocalDimensions

object AppIcons {

    val emptyContent: @Composable () -> Unit = {}

    val arrowBackIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack, contentDescription = null,
            modifier = Modifier.offset(x = -LocalDimensions.current.space2),
            tint = LocalColors.current.iconColor
        )
    }
}
