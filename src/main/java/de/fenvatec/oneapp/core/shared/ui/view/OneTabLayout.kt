package de.fenvatec.oneapp.core.shared.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import de.schwabo.newsapp.R
import i.a_2
import java.util.Objects
import qc.v2_2
import app.ui3.DeselectTabAction
import app.ui3.SelectTabAction
import tabs.addTabListener
import xd.e_2

class OneTabLayout(context: Context, attrs: AttributeSet?) :
    e_2(context, attrs, R.attr.tabStyle) {

    @StyleRes private val unselectedTextAppearance: Int
    @StyleRes private val selectedTextAppearance: Int
    private val textColors: ColorStateList?

    private val selectedIndicator: Drawable?
    private val indicatorHeight: Int

    @ColorInt private val indicatorColor: Int

    private val listeners = mutableSetOf<e_2.d_2>()

    init {
        // The numeric indices are positions in the v2_2.e array and must follow its order.
        val a = context.obtainStyledAttributes(attrs, v2_2.e, R.attr.tabStyle, R.style.Widget_Shared_TabLayout)
        // Declared outside the try so the color can be applied after the array is recycled.
        val color: Int
        try {
            unselectedTextAppearance = a.getResourceId(5, R.style.TextAppearance_Design_Tab)
            selectedTextAppearance = a.getResourceId(3, R.style.TextAppearance_Design_Tab)

            // An explicit color attribute wins over the text appearance's color.
            val unselectedTextColor = if (a.hasValue(6)) a.getColorStateList(6) else resolveTabTextColor(unselectedTextAppearance)
            val selectedTextColor = if (a.hasValue(4)) a.getColorStateList(4)?.defaultColor else resolveTabTextColor(selectedTextAppearance)
                ?.defaultColor

            // Combine the selected color with the unselected default color.
            textColors = if (unselectedTextColor != null && selectedTextColor != null) {
                // The empty state set matches everything, so it must come after state_selected.
                ColorStateList(
                    /* states= */
                    arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
                    /* colors= */
                    intArrayOf(selectedTextColor, unselectedTextColor.defaultColor),
                )
            } else {
                // Without both colors the unselected list is used unchanged, which may be null.
                unselectedTextColor
            }

            // Resource id 0 means no drawable, and onDraw then draws nothing extra.
            selectedIndicator = a.getResourceId(0, 0).takeIf { it != 0 }?.let { a_2.b(context, it) }
            // -1 marks the height as unset; onDraw then uses the drawable's intrinsic height.
            indicatorHeight = a.getDimensionPixelSize(2, -1)
            val indicatorColorStateList = a.getColorStateList(1)
            // 0 is fully transparent, so with no color list the tinted drawable does not show.
            indicatorColor = indicatorColorStateList?.defaultColor ?: 0
            // Falls back to the default color, or to black when no list is set.
            color = indicatorColorStateList?.getColorForState(intArrayOf(android.R.attr.state_selected), indicatorColorStateList.defaultColor) ?: Color.BLACK
        } finally {
            a.recycle()
        }
        setSelectedTabIndicatorColor(color)

        addTabListener(SelectTabAction(this), DeselectTabAction(this))
    }

    override fun b(listener: e_2.d_2) {
        listeners.add(listener)
        a(listener)
    }

    override fun c(tab: e_2.f_2, position: Int, updateIndicator: Boolean) {
        // Only tabs without a custom view get the shared layout; others keep theirs.
        if (tab.e == null) {
            val rootView = LayoutInflater.from(context).inflate(R.layout.shared_tab, null, false)
            Objects.requireNonNull(rootView, "rootView")
            tab.e = rootView as OneTextView
            tab.b()
        }
        // New tabs get the unselected appearance before super adds them.
        tab.applyTextStyle(false)
        super.c(tab, position, updateIndicator)
    }

    override fun n(listener: e_2.d_2) {
        listeners.add(listener)
        m(listener)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // mutate() keeps the tint from reaching other users of the same drawable.
        selectedIndicator?.mutate()?.let { drawable ->
            val indicatorHeightInternal = indicatorHeight.takeIf { it > 0 } ?: drawable.intrinsicHeight
            val (indicatorTop, indicatorBottom) = when (tabIndicatorGravity) {
                0 -> Pair(height - indicatorHeightInternal, height) // bottom
                // For example, height 48 and indicator 4 give bounds 22 to 26.
                1 -> Pair((height - indicatorHeightInternal) / 2, (height + indicatorHeightInternal) / 2) // center
                3 -> Pair(0, height) // stretch, ignores the height value
                2 -> Pair(0, indicatorHeightInternal) // top
                else -> Pair(height - indicatorHeightInternal, height)
            }
            // The drawable spans the full layout width, not just the selected tab.
            drawable.setBounds(0, indicatorTop, width, indicatorBottom)
            drawable.setTint(indicatorColor)
            drawable.draw(canvas)
        }
    }

    private fun e_2.f_2.applyTextStyle(selected: Boolean) {
        (e as? TextView)?.run {
            setTextAppearance(if (selected) selectedTextAppearance else unselectedTextAppearance)
            setTextColor(textColors)
        }
    }

    @SuppressLint("CustomViewStyleable")
    private fun resolveTabTextColor(@StyleRes textAppearance: Int): ColorStateList? {
        // Index 3 must match the attribute's position in v2_2.f.
        val a = context.obtainStyledAttributes(textAppearance, v2_2.f)
        return try {
            a.getResourceId(3, 0).takeIf { it != 0 }?.let { a_2.a(context, it) }
        } finally {
            a.recycle()
        }
    }

    companion object {
        const val DEFAULT_STYLE_FLAGS = 0
    }
}
