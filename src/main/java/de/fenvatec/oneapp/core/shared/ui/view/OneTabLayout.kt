/*
 * Tab layout that reads its text appearances, text colors and an optional indicator drawable once,
 * in init, and keeps them in final fields. Tabs added without a custom view get an inflated
 * OneTextView. applyTabTextStyle sets that view's appearance and the combined color list, first as
 * unselected when the tab is added. onDraw paints the extra indicator drawable over the normal
 * drawing, placed by tabIndicatorGravity. Listeners passed to add and remove are mirrored in a
 * local set before reaching the base class.
 */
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
import androidx.appcompat.content.res.AppCompatResources
import java.util.Objects
import com.google.android.material.R.styleable as MaterialStyleable
import com.google.android.material.tabs.TabLayout
import app.ui3.DeselectTabAction
import app.ui3.SelectTabAction
import tabs.addTabListener

class OneTabLayout(context: Context, attrs: AttributeSet?) :
    TabLayout(context, attrs, R.attr.tabStyle) {

    /**
     * Both text appearances fall back to TextAppearance_Design_Tab when the attribute is missing.
     */
    @StyleRes private val unselectedTextAppearance: Int
    @StyleRes private val selectedTextAppearance: Int
    /**
     * Holds the combined selected/unselected list, or the unselected list alone, and is null when
     * no unselected color is found.
     */
    private val textColors: ColorStateList?

    private val selectedIndicator: Drawable?
    private val indicatorHeight: Int

    @ColorInt private val indicatorColor: Int

    /**
     * A set, so a listener added twice is recorded once.
     */
    private val listeners = mutableSetOf<TabLayout.OnTabSelectedListener>()

    init {
        // The indices are positions in the OneTabLayout styleable.
        val a = context.obtainStyledAttributes(attrs, R.styleable.OneTabLayout, R.attr.tabStyle, R.style.Widget_Shared_TabLayout)
        // Declared outside the try so it can still be used after the typed array is recycled.
        val color: Int
        try {
            unselectedTextAppearance = a.getResourceId(R.styleable.OneTabLayout_tabTextAppearance, R.style.TextAppearance_Design_Tab)
            selectedTextAppearance = a.getResourceId(R.styleable.OneTabLayout_tabSelectedTextAppearance, R.style.TextAppearance_Design_Tab)

            val unselectedTextColor = if (a.hasValue(R.styleable.OneTabLayout_tabTextColor)) a.getColorStateList(R.styleable.OneTabLayout_tabTextColor) else resolveTabTextColor(unselectedTextAppearance)
            // Only the default color of the selected list is kept, because it becomes a single
            // entry in the combined list.
            val selectedTextColor = if (a.hasValue(R.styleable.OneTabLayout_tabSelectedTextColor)) a.getColorStateList(R.styleable.OneTabLayout_tabSelectedTextColor)?.defaultColor else resolveTabTextColor(selectedTextAppearance)
                ?.defaultColor

            // Combine the selected color with the unselected default color.
            textColors = if (unselectedTextColor != null && selectedTextColor != null) {
                // ColorStateList picks the first matching state set, and the empty set matches
                // anything, so the selected entry must come first; with red selected and gray
                // unselected, a selected tab is red and every other tab is gray.
                ColorStateList(
                    /* states= */
                    arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
                    /* colors= */
                    intArrayOf(selectedTextColor, unselectedTextColor.defaultColor),
                )
            } else {
                // Without a selected color, the selected tabs look the same as the unselected
                // ones.
                unselectedTextColor
            }

            // A resource id of 0 means no drawable, which leaves selectedIndicator null and skips
            // the extra drawing in onDraw.
            selectedIndicator = a.getResourceId(R.styleable.OneTabLayout_tabIndicator, 0).takeIf { it != 0 }?.let { AppCompatResources.getDrawable(context, it) }
            indicatorHeight = a.getDimensionPixelSize(R.styleable.OneTabLayout_tabIndicatorHeight, -1)
            val indicatorColorStateList = a.getColorStateList(R.styleable.OneTabLayout_tabIndicatorColor)
            indicatorColor = indicatorColorStateList?.defaultColor ?: 0
            // With selected blue and default gray, blue goes to the base indicator while
            // indicatorColor stays gray; black is used when no list is given.
            color = indicatorColorStateList?.getColorForState(intArrayOf(android.R.attr.state_selected), indicatorColorStateList.defaultColor) ?: Color.BLACK
        } finally {
            // Recycling in finally returns the typed array even if reading a value throws.
            a.recycle()
        }
        setSelectedTabIndicatorColor(color)

        addTabListener(SelectTabAction(this), DeselectTabAction(this))
    }

    override fun addOnTabSelectedListener(listener: TabLayout.OnTabSelectedListener) {
        listeners.add(listener)
        super.addOnTabSelectedListener(listener as TabLayout.BaseOnTabSelectedListener<*>)
    }

    override fun addTab(tab: TabLayout.Tab, position: Int, updateIndicator: Boolean) {
        // Only tabs without their own view get the shared_tab layout.
        if (tab.customView == null) {
            val rootView = LayoutInflater.from(context).inflate(R.layout.shared_tab, null, false)
            Objects.requireNonNull(rootView, "rootView")
            // The cast throws a ClassCastException if the layout's root is not a OneTextView.
            tab.setCustomView(rootView as OneTextView)
        }
        applyTabTextStyle(tab, false)
        super.addTab(tab, position, updateIndicator)
    }

    override fun removeOnTabSelectedListener(listener: TabLayout.OnTabSelectedListener) {
        listeners.remove(listener)
        super.removeOnTabSelectedListener(listener as TabLayout.BaseOnTabSelectedListener<*>)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // mutate keeps the tint set here from changing other drawables that share this drawable's
        // constant state.
        selectedIndicator?.mutate()?.let { drawable ->
            val indicatorHeightInternal = indicatorHeight.takeIf { it > 0 } ?: drawable.intrinsicHeight
            // With a 48 px tall layout and a 4 px indicator, bottom gives 44..48, center 22..26,
            // top 0..4 and stretch 0..48.
            val (indicatorTop, indicatorBottom) = when (tabIndicatorGravity) {
                0 -> Pair(height - indicatorHeightInternal, height) // bottom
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

    fun applyTabTextStyle(tab: TabLayout.Tab, selected: Boolean) {
        (tab.customView as? TextView)?.run {
            setTextAppearance(if (selected) selectedTextAppearance else unselectedTextAppearance)
            // The color is set after the appearance so that the appearance's own text color does
            // not replace the combined list.
            setTextColor(textColors)
        }
    }

    @SuppressLint("CustomViewStyleable")
    private fun resolveTabTextColor(@StyleRes textAppearance: Int): ColorStateList? {
        // Index 3 must match the attribute's position in the TextAppearance styleable.
        val a = context.obtainStyledAttributes(textAppearance, MaterialStyleable.TextAppearance)
        return try {
            // Only a color given as a resource reference is found; otherwise the id is 0 and the
            // result is null.
            a.getResourceId(3, 0).takeIf { it != 0 }?.let { AppCompatResources.getColorStateList(context, it) }
        } finally {
            a.recycle()
        }
    }

    companion object {
        const val DEFAULT_STYLE_FLAGS = 0
    }
}
