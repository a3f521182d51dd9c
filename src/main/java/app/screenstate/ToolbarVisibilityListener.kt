package app.screenstate

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.toolbar.ToolbarWrapperBinding
import de.fenvatec.oneapp.MainActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

/** On each destination change, lets DestinationChangeRunnable set the toolbar once the fragment is in. */
class ToolbarVisibilityListener(
    private val toolbarWrapper: ToolbarWrapperBinding,
    private val mainActivity: MainActivity,
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        mainActivity.binding.root.post(DestinationChangeRunnable(mainActivity, destination, toolbarWrapper))
    }
}

/** Shows each title the shown fragment's TitleSource emits in the activity toolbar. */
fun collectToolbarTitle(activity: MainActivity, title: Flow<String>): Job =
    activity.lifecycleScope.launch {
        title.collect { activity.binding.toolbarWrapper.toolbar.title = it }
    }
