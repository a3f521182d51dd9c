/*
 * Mutable holder for a graphics layer's transform, alpha, shadow, clip and shape settings, along
 * with its size, top-left corner and density. Callers write through the scope setters, which only
 * store values, and invalidate does nothing, so nothing is recomputed on a change. The unit
 * conversions read the current density field, so density should be set before converting.
 */
package app.layout

import ads.KotlinUtils
import app.content.UnitConversions
import units.Density
import kotlin.math.roundToInt

class GraphicsLayerImpl : GraphicsLayerScope {
    // Default values for all the configuration properties
    @JvmField var scaleX: Float = 1.0f
    @JvmField var scaleY: Float = 1.0f
    @JvmField var alpha: Float = 1.0f
    @JvmField var translationX: Float = 0.0f
    @JvmField var translationY: Float = 0.0f
    @JvmField var shadowElevation: Float = 0.0f
    @JvmField var rotationX: Float = 0.0f
    @JvmField var rotationY: Float = 0.0f
    @JvmField var rotationZ: Float = 0.0f
    /**
     * Camera distance and transform origin have non-zero defaults, unlike the other transform
     * fields, which start at identity values.
     */
    @JvmField var cameraDistance: Float = 8.0f
    @JvmField var transformOrigin: Long = TransformOrigin.Center
    @JvmField var shape: DispatchTask = RectangleShape
    @JvmField var clip: Boolean = false

    /**
     * getDensity, getFontScale, toPx and toDp read this field directly.
     */
    @JvmField var density: Density = KotlinUtils.defaultDensity()
    @JvmField var size = PrefsChangeListener.Zero
    /**
     * topLeft starts equal to the zero size value; both are packed Longs.
     */
    @JvmField var topLeft = size

    override fun getDensity(): Float = density.getDensity()

    override fun getFontScale(): Float = density.getFontScale()

    /**
     * Multiplies dp by density; e.g. density 2.5 turns 4 dp into 10 px. toDp divides it back.
     */
    override fun toPx(dp: Float): Float = getDensity() * dp

    /**
     * The remaining conversions hand this scope to UnitConversions, so they use the same density
     * and font scale.
     */
    override fun roundToPxSize(size: Long): Int = UnitConversions.spToPx(this, size).roundToInt()


    override fun roundToPx(sp: Float): Int = UnitConversions.toPxInt(this, sp)

    override fun toSize(size: Long): Long = UnitConversions.toPackedSize(this, size)

    override fun toDp(px: Float): Float = px / getDensity()

    override fun toDpFromPx(px: Int): Float = px / getDensity()

    override fun toDpFromSize(sp: Long): Float = UnitConversions.spToPx(this, sp)

    override fun setSize(size: Long) {
        this.size = size
    }

    override fun setTopLeft(topLeft: Long) {
        this.topLeft = topLeft
    }

    /**
     * Does nothing: setters take effect only when something reads the fields.
     */
    override fun invalidate() {
    }

    override fun setScaleX(scaleX: Float) {
        this.scaleX = scaleX
    }

    override fun setScaleY(scaleY: Float) {
        this.scaleY = scaleY
    }

    override fun setAlpha(alpha: Float) {
        this.alpha = alpha
    }

    override fun setTranslationX(translationX: Float) {
        this.translationX = translationX
    }

    override fun setTranslationY(translationY: Float) {
        this.translationY = translationY
    }

    override fun setShadowElevation(shadowElevation: Float) {
        this.shadowElevation = shadowElevation
    }

    override fun setRotationX(rotationX: Float) {
        this.rotationX = rotationX
    }

    override fun setRotationY(rotationY: Float) {
        this.rotationY = rotationY
    }

    override fun setRotationZ(rotationZ: Float) {
        this.rotationZ = rotationZ
    }

    override fun setCameraDistance(cameraDistance: Float) {
        this.cameraDistance = cameraDistance
    }

    override fun setClip(clip: Boolean) {
        this.clip = clip
    }

    override fun setTransformOrigin(transformOrigin: Long) {
        this.transformOrigin = transformOrigin
    }


    override fun setShape(value: DispatchTask) {
        this.shape = value
    }

}
