/*
 * Declares static composition locals with defaults for scaling, colors, typography, dimensions,
 * shapes and text styles, plus two composables that override four of them for their content.
 * TenantSurface picks the config's dark or light palette and provides it with typography, scaling
 * and span styles, then wraps content in MaterialTheme. TenantSurfaceKoin resolves config and a
 * scaling provider through Koin, collects the current scaling, and delegates to TenantSurface.
 */
package app.tenant

import android.content.res.Configuration
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import app.scaling.ScalingProvider
import app.scaling.Scaling
import app.scaling.SizeClass
import app.layout.createDefaultPalette
import ui.theme.AppTypography
import org.koin.androidx.compose.get

val LocalCardStyle = staticCompositionLocalOf { Scaling(SizeClass.M, 1f) }

val LocalColors = staticCompositionLocalOf { createDefaultPalette() }

val LocalTypography = staticCompositionLocalOf { AppTypography.createTypography() }

/**
 * Neither composable here provides this local, so the Modifiers.kt extensions see TenantDimension
 * defaults, e.g. contentWidthFraction 0.9 from 1 - 2 * 0.05.
 */
val LocalDimensions = staticCompositionLocalOf { TenantDimension() }

val LocalShapes = staticCompositionLocalOf { TenantShapes }

val LocalElevation = staticCompositionLocalOf<TextStyles> { RippleTextStyles }

/**
 * Provides the tenant colors, typography, scaling and elevation styles and wraps the
 * content in a [MaterialTheme] with the default dark or light colors.
 */
@Composable
fun TenantSurface(
    config: TenantThemeConfig,
    scaling: Scaling,
    isDark: Boolean = (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES,
    content: @Composable () -> Unit
) {
    // isDark defaults to true only when the configuration's night bits equal UI_MODE_NIGHT_YES.
    val colorPalette = if (isDark) config.darkColors else config.lightColors

    CompositionLocalProvider(
        LocalColors provides colorPalette,
        LocalTypography provides config.typography,
        LocalCardStyle provides scaling,
        LocalElevation provides config.spanStyles
    ) {
        // MaterialTheme receives Material's default colors, not colorPalette, so Material
        // components and LocalColors readers can differ.
        MaterialTheme(
            colors = if (isDark) darkColors() else lightColors(),
            content = content
        )
    }
}

/**
 * Variante mit Koin:
 * - Koin für Config und ScalingProvider
 * - die aktuelle Skalierung wird aus dem ScalingProvider gesammelt
 */
@Composable
fun TenantSurfaceKoin(
    config: TenantThemeConfig = get(),
    scaling: ScalingProvider = get(),
    isDark: Boolean = (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES,
    content: @Composable () -> Unit
) {
    // Until the flow emits, size class M at factor 1 is used, matching LocalCardStyle's default.
    val scale = scaling.observeScaling().collectAsState(Scaling(SizeClass.M,1f)).value

    TenantSurface(config, scale, isDark, content)
}
