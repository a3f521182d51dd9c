/*
 * Span that, on each draw, sets the paint's shader from shader, sized by the current value of
 * color.
 */
package textstyle

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ShaderBrush

internal class TextShaderSpan : CharacterStyle(), UpdateAppearance {
    var shader: ShaderBrush? = null
    var color: State<Size>? = null
    override fun updateDrawState(textPaint: TextPaint?) {
        if (textPaint != null) {
            val _color = color
            // With no size state the paint is left alone, and shader must be set before color is.
            if (_color != null) {
                val colorValue = _color.value
                textPaint.shader = shader!!.createShader(colorValue)
            }
        }
    }
}
