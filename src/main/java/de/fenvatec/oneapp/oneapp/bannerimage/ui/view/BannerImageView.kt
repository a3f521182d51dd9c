/*
 * Gives banner image views a shared abstract ConstraintLayout base, created with a context and
 * optional XML attributes.
 */
package de.fenvatec.oneapp.oneapp.bannerimage.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

abstract class BannerImageView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs)
