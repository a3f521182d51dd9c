/*
 * Scales a text view's font and its inline drawable spans by the user's scaling setting. The
 * unscaled size is kept in baseTextSize. Every size change, whether from setTextSize, a text
 * appearance or a new scaling value, recomputes the shown size as factor times base. Scaling
 * values are collected only while attached, in a scope cancelled on detach.
 */
package app.ui.text

import android.content.Context
import android.text.Layout
import android.text.SpannableString
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.content.res.use
import app.scaling.ScalingProvider
import app.scaling.Scaling
import android.text.style.DynamicDrawableSpan
import com.google.android.material.R.styleable as MaterialStyleable
import de.fenvatec.oneapp.core.shared.ui.view.OneTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ScalableTextView(context: Context, attrs: AttributeSet?) : OneTextView(context, attrs), KoinComponent {
    private var attachedJob: CoroutineScope? = null
    private val textSizeProviderLazy = inject<ScalingProvider>()

    private val textSizeProvider get() = textSizeProviderLazy.value

    private var scaleFactor: Scaling
    private var baseTextSize: Float

    init {
        scaleFactor = runBlocking {
            textSizeProvider.observeScaling().first()
        }
        // textSize here is the pixel size the base constructor took from XML, used as the unscaled
        // base.
        baseTextSize = textSize
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Main.immediate lets a value that is already available be applied without waiting for
        // another main-loop turn.
        val s = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        s.launch {
            textSizeProvider.observeScaling().collect {
                scaleFactor = it
                applyTextScale()
            }
        }
        attachedJob = s

        breakStrategy = Layout.BREAK_STRATEGY_HIGH_QUALITY
        hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NORMAL
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attachedJob?.cancel()
        attachedJob = null
    }

    private fun applyTextScale() {
        // Calling super with pixels leaves baseTextSize untouched. Example: a base of 32 px with
        // factor 1.25 gives 40 px, and a 24 by 24 drawable span gets 30 by 30 bounds.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleFactor.app.factor * baseTextSize)
        val spanned = SpannableString.valueOf(text)
        for (span in spanned.getSpans(0, spanned.length, DynamicDrawableSpan::class.java)) {
            span.drawable.setBounds(
                0, 0,
                (scaleFactor.app.factor * span.drawable.intrinsicWidth).toInt(),
                (scaleFactor.app.factor * span.drawable.intrinsicHeight).toInt(),
            )
        }
    }

    /**
     * The size is read before super, so it reflects only this appearance. Applying the scale
     * afterwards replaces whatever size super set.
     */
    override fun setTextAppearance(resId: Int) {
        // A missing size in the appearance keeps the previous base.
        val sizeResId = context.obtainStyledAttributes(resId, MaterialStyleable.TextAppearance).use {
            if (it.hasValue(0)) it.getDimensionPixelSize(0, 0).toFloat() else baseTextSize
        }
        baseTextSize = sizeResId.toFloat()
        super.setTextAppearance(resId)
        applyTextScale()
    }

    override fun setTextSize(unit: Int, size: Float) {
        // Any unit is converted to pixels first, so 16 sp at a scaled density of 2 becomes a 32 px
        // base.
        baseTextSize = TypedValue.applyDimension(unit, size, context.resources.displayMetrics)
        applyTextScale()
    }
}
