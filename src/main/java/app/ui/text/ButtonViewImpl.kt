/*
 * Shows a button whose text size and icon size follow an app-wide scaling value. The first value
 * is read synchronously during construction. While the view is attached to a window, later values
 * are collected on the main thread and reapplied. Setters for icon, icon size and text size store
 * unscaled values and call updateAppearance, which passes scaled values to the superclass. The
 * icon is wrapped in ScaledIconDrawable, which reads the current iconSize and scaling at the
 * moment it is wrapped.
 */
package app.ui.text

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper
import android.util.AttributeSet
import android.util.TypedValue
import app.scaling.ScalingProvider
import app.scaling.Scaling
import de.fenvatec.oneapp.core.shared.ui.view.OneButtonView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.math.min

class ButtonViewImpl(context: Context,
                     set: AttributeSet?) : OneButtonView(context, set, 0), KoinComponent {

    private val textSizeProvider: ScalingProvider by inject()
    /**
     * runBlocking blocks the constructing thread until the first scaling value is emitted, so the
     * later initialisers and updateAppearance find a value already set.
     */
    private var appScaleFactor: Scaling = runBlocking { textSizeProvider.observeScaling().first() }
    /**
     * Holds the unscaled size in pixels; updateAppearance multiplies it by the app factor each
     * time.
     */
    private var textSize = getTextSize()
    private var icon: Drawable? = getIcon()
    // The icon is sized by the scaled drawable, so the button itself gets no icon size
    private var iconSize: Int = getIconSize().also { super.setIconSize(0) }
    private var job: CoroutineScope? = null


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A fresh scope is created on every attach, and Dispatchers.Main keeps updateAppearance on
        // the thread that owns the view.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        scope.launch {
            textSizeProvider.observeScaling().collect {
                appScaleFactor = it
                updateAppearance()
            }
        }
        job = scope
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling stops the collection so a detached button gets no updates; the next attach
        // starts a new one.
        job?.let {
            it.cancel()
        }
        job = null
    }

    override fun setIcon(icon: Drawable?) {
        this.icon = icon
        updateAppearance()
    }

    override fun setIconSize(size: Int) {
        this.iconSize = size
        updateAppearance()
    }

    override fun setTextSize(unit: Int, size: Float) {
        // Converting here keeps textSize in pixels, matching COMPLEX_UNIT_PX in updateAppearance;
        // with 20px stored and an app factor of 1.5, the superclass receives 30px.
        this.textSize = TypedValue.applyDimension(unit, size, context.resources.displayMetrics)
        updateAppearance()
    }

    private fun updateAppearance() {
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * appScaleFactor.app.factor)
        if (icon != null) {
            // The stored icon stays unwrapped, so each call wraps the original again and scaling
            // never compounds; mutate keeps changes from reaching drawables that share its state.
            val originalDrawable: Drawable? = icon!!.mutate()
            originalDrawable?.let {
                super.setIcon(ScaledIconDrawable(it))
            }
        }
    }

    private inner class ScaledIconDrawable(private val drawable: Drawable) : DrawableWrapper(drawable) {
        private val scale: Float

        init {
            setDrawable(drawable)
            val scaledSize: Float = iconSize * appScaleFactor.scaledSize
            val scaleX: Float
            val scaleY: Float
            // Fits the target square inside the drawable's bounds: iconSize 24, scaledSize 1.5 and
            // a 48x32 drawable give target 36, scaleX 0.75 and scaleY 1.125. The minimum, 0.75,
            // yields 36x24 and keeps the aspect ratio. With iconSize 0 or no intrinsic size, the
            // bare factor is used.
            scaleX = if (iconSize != 0 && drawable.intrinsicWidth > 0) scaledSize / drawable.intrinsicWidth else appScaleFactor.scaledSize
            scaleY = if (iconSize != 0 && drawable.intrinsicHeight > 0) scaledSize / drawable.intrinsicHeight else appScaleFactor.scaledSize
            scale = min(scaleX, scaleY)
        }

        override fun getIntrinsicWidth(): Int {
            // -1 means the drawable has no intrinsic size, so it is passed on unscaled.
            return if (drawable.intrinsicWidth == -1) drawable.intrinsicWidth else (drawable.intrinsicWidth * scale).toInt()
        }

        override fun getIntrinsicHeight(): Int {
            return if (drawable.intrinsicHeight == -1) drawable.intrinsicHeight else (drawable.intrinsicHeight * scale).toInt()
        }


    }

}
