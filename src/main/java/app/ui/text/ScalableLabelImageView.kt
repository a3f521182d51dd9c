/*
 * Shows a drawable resized by the user's scaling setting. The view keeps the unscaled drawable and
 * hands the base ImageView only a ScaledDrawable wrapper whose intrinsic size is multiplied. The
 * first scaling value is read synchronously at construction. Later values arrive while attached
 * and rewrap the original, so factors never compound. Animatable drawables present at attach time
 * are restarted on each tick of a shared two-second ticker. Both coroutines live in a scope
 * created on attach and cancelled on detach.
 */
package app.ui.text

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper
import android.util.AttributeSet
import app.flow.forView
import app.pausing.PausingScope
import app.scaling.ScalingProvider
import app.scaling.Scaling as ScalingSettings
import app.ui3.ContextImageView
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ScalableLabelImageView(context: Context, attrs: AttributeSet?) : ContextImageView(context, attrs),
    KoinComponent {
    /**
     * Only the reported intrinsic size changes. -1, meaning no intrinsic size, passes through
     * unchanged. Example: a drawable 48 px high with factor 1.5 reports 72.
     */
    class ScaledDrawable(private val drawable: Drawable, private val factor: Float) : DrawableWrapper(drawable) {
        init {
            setDrawable(drawable)
        }

        override fun getIntrinsicHeight(): Int {
            return if (drawable.intrinsicHeight == -1)
                drawable.intrinsicHeight
            else
                (drawable.intrinsicHeight * this.factor).toInt()
        }

        override fun getIntrinsicWidth(): Int {
            return if (drawable.intrinsicWidth == -1)
                drawable.intrinsicWidth
            else
                (drawable.intrinsicWidth * this.factor).toInt()
        }
    }

    private var attachedJob: CoroutineScope? = null
    private val textSizeProviderLazy = inject<ScalingProvider>()

    private val textSizeProvider get() = textSizeProviderLazy.value

    /**
     * The unscaled drawable last passed in. Every rescale wraps this one, not the current wrapper.
     */
    private var originalDrawable: Drawable?
    private var scaleFactor: ScalingSettings

    init {
        // Blocks the constructing thread until the provider emits its first scaling value.
        scaleFactor = runBlocking {
            textSizeProvider.observeScaling().first()
        }
        // At this point drawable is whatever the base constructor set, still unwrapped.
        originalDrawable = drawable
        // The base constructor may have set a drawable before scaleFactor existed; wrap it now.
        super.setImageDrawable(originalDrawable?.let {
            ScaledDrawable(it, scaleFactor.scaledSize)
        })
    }

    @Suppress("SENSELESS_COMPARISON")
    private fun setOriginalDrawable(b: Drawable?) {
        if (originalDrawable != b) {
            originalDrawable = b
            // scaleFactor is unassigned while the base constructor runs; init wraps it afterwards.
            if (scaleFactor == null) {
                super.setImageDrawable(b)
                return
            }
            super.setImageDrawable(b?.let {
                ScaledDrawable(it, scaleFactor.scaledSize)
            })
        }
    }

    /**
     * Rewraps only when the setting actually changes, so repeated equal emissions keep the current
     * drawable.
     */
    private fun setScaleFactor(b: ScalingSettings) {
        if (scaleFactor != b) {
            scaleFactor = b
            super.setImageDrawable(originalDrawable?.let {
                ScaledDrawable(it, scaleFactor.scaledSize)
            })
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // SupervisorJob keeps the scaling collector and the animation loop independent, so one
        // failing does not cancel the other.
        val s = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        s.launch {
            textSizeProvider.observeScaling().collect {
                setScaleFactor(it)
            }
        }
        attachedJob = s
        // Checked once per attach, against the drawable held at that moment.
        originalDrawable.let { current ->
            if (current is Animatable) {
                // Restarts the animation on every tick of the shared ticker.
                s.launch(Dispatchers.Main) {
                    sharedTicker.forView(this@ScalableLabelImageView)
                        .collect {
                            current.start()
                        }
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling the scope stops both the scaling collection and the ticker subscription. The
        // next attach creates a new scope.
        attachedJob?.cancel()
        attachedJob = null
    }

    /**
     * Every external set goes through setOriginalDrawable, which stores the unscaled drawable and
     * gives the base class a wrapper.
     */
    override fun setImageDrawable(drawable: Drawable?) {
        setOriginalDrawable(drawable)
    }

    /**
     * With replay 0, a new collector gets no past tick and waits for the next one.
     */
    companion object {
        // Ticks every two seconds, shared by all instances while anyone collects.
        private val sharedTicker: SharedFlow<Unit> = ticker(TimeUnit.SECONDS.toMillis(2))
            .receiveAsFlow()
            .shareIn(PausingScope(), SharingStarted.WhileSubscribed(), 0)
    }
}
