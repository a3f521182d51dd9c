/*
 * Models the labels a teaser can show: an animated label, kicker text, or a drawable resource id.
 */
package app.feed.teaser

sealed class TeaserLabel {
    // Carries no data: every instance equals every other one
    class AnimatedLabel : TeaserLabel() {
        override fun equals(other: Any?): Boolean = this === other || other is AnimatedLabel

        /**
         * A fixed hash keeps hashCode consistent with the equality above, so all instances land in
         * one hash bucket.
         */
        override fun hashCode(): Int = 0

        override fun toString(): String = "AnimatedLabelRes(drawableRes=0)"
    }

    data class KickerLabel constructor(
        val text: String
    ) : TeaserLabel() {
        override fun toString(): String = "Kicker(text=$text)"
    }

    data class DrawableLabel constructor(
        val drawableRes: Int
    ) : TeaserLabel() {
        override fun toString(): String = "LabelRes(drawableRes=$drawableRes)"
    }
}
