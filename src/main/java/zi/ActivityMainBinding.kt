/*
 * Holds the main layout's views for MainActivity: the root constraint layout, the splash image and
 * the nested toolbar binding, with getRoot handing back the root layout.
 */
package zi

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.toolbar.ToolbarWrapperBinding

/** Binding of layout activity_main; MainActivity binds it by hand. */
class ActivityMainBinding(
    private val rootView: ConstraintLayout,
    @JvmField val splashImage: AppCompatImageView,
    @JvmField val toolbarWrapper: ToolbarWrapperBinding,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
