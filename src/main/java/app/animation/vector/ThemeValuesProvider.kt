package app.animation.vector

import androidx.compose.runtime.Composable

import app.tenant.LocalColors

import app.layout.v_2

import o0.t_2

/** [o0.s_2] whose alpha depends on the luminance of [v_2.c] and whose color comes from the palette. */
object ThemeValuesProvider : o0.s_2 {
    @Composable
    override fun a(): o0.h_2 {
        // Luminance above 0.5 picks t_2.b; exactly 0.5 or less picks t_2.c.
        return if (b4.a_2.n(v_2.c) > 0.5) t_2.b
        else t_2.c
    }

    @Composable
    override fun b(): Long {
        val color = LocalColors.current.ripple
        b4.a_2.n(color)
        return color
    }
}
