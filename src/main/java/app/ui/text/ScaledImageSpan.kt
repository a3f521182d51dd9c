/*
 * Draws an image in text as an ImageSpan over a BitmapDrawable built from a null bitmap. draw and
 * getSize pass through to ImageSpan with a spacing of zero added, so drawing and measuring use the
 * same offset.
 */
package app.ui.text

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.text.style.ImageSpan
import org.koin.core.component.KoinComponent

class ScaledImageSpan protected constructor() : ImageSpan(BitmapDrawable(null as Bitmap?)), KoinComponent {


    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        // No extra horizontal spacing is applied
        val scaledSpacing: Float = 0f
        super.draw(canvas, text, start, end, x + scaledSpacing, top, y, bottom, paint)
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // Matches the zero spacing in draw so the measured width equals the drawn width.
        val scaledSpacing: Int = 0
        return super.getSize(paint, text, start, end, fm) + scaledSpacing
    }

}
