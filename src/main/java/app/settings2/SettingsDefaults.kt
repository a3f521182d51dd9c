/*
 * Shared settings constants: a 14sp spacing and a float range from 0 to 6.
 */
package app.settings2

import androidx.compose.ui.unit.sp

object SettingsDefaults {

    val versionSpacing = 14.sp
    val divider = 0f..6f

}
