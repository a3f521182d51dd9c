package textstyle

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import app.layout.Store
import colorvalue.ColorValue

internal class TextShaderSpan : CharacterStyle(), UpdateAppearance {
    var shader: Store? = null
    var color: ColorValue? = null
    /**
     * Nothing is drawn when the paint or color is null; shader must be set whenever color is, or
     * this throws.
     */
    override fun updateDrawState(textPaint: TextPaint?) {
        if (textPaint != null) {
            val _color = color
            if (_color != null) {
                val colorValue = _color.value
                textPaint.shader = shader!!.createShader(colorValue)
            }
        }
    }
}
