/*
 * Updates MainActivity's chrome after a navigation destination change. It hides the splash image,
 * sets the toolbar wrapper's visibility from the destination's fragment class and rebinds the
 * toolbar title. Title updates run as one coroutine Job stored on the activity. The old job is
 * cancelled before a new collection of the first child fragment's title Flow starts, so at most
 * one title collector stays registered.
 */
package app.screenstate;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentNavigator;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.Job;

import com.google.android.material.appbar.AppBarLayout;

import app.toolbar.ToolbarWrapperBinding;

import de.fenvatec.oneapp.MainActivity;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

import reader.ui.TitleSource;

public final class DestinationChangeRunnable implements Runnable {
    public final MainActivity activity;
    public final NavDestination destination;
    public final ToolbarWrapperBinding toolbarWrapper;

    public DestinationChangeRunnable(MainActivity mainActivity, NavDestination u_2Var, ToolbarWrapperBinding toolbarWrapperBinding) {
        this.activity = mainActivity;
        this.destination = u_2Var;
        this.toolbarWrapper = toolbarWrapperBinding;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MainActivity activity = this.activity;
        View splashImage = activity.binding.splashImage;
        // The splash image is hidden on each run, whatever the destination.
        splashImage.setVisibility(View.GONE);
        // Toolbar visibility depends on whether the destination is listed in ToolbarConfig.
        int toolbarState = !(this.destination instanceof FragmentNavigator.Destination)
                ? 3
                : FragmentClassNames.INSTANCE.getList().contains(((FragmentNavigator.Destination) this.destination).getClassName()) ? 1 : 2;
        // State 3 covers destinations that are not fragment destinations. Listed ones get 1 and others get 2.
        // The mapping table turns these into hide, show or no change.
        switch (toolbarState) {
            // A fragment whose class name is in FragmentClassNames' list hides the toolbar. An
            // unlisted fragment shows it. A non-fragment destination (state 3) leaves the
            // toolbar's visibility as it was.
            case 1: {
                AppBarLayout root = this.toolbarWrapper.getRoot();
                root.setVisibility(View.GONE);
                break;
            }
            case 2: {
                AppBarLayout root = this.toolbarWrapper.getRoot();
                root.setVisibility(View.VISIBLE);
                break;
            }
            default:
                break;
        }
        // Any previous title collection is cancelled and cleared even when the new screen supplies
        // no title, so an old screen's title flow stops writing to the toolbar.
        Job titleJob = activity.getCurrentJob();
        if (titleJob != null) {
            titleJob.cancel(null);
        }
        activity.setCurrentJob(null);
        // Only the first child of the nav host's fragment manager is checked. If there is none, or
        // it is not a TitleSource, no new title job is started.
        List<Fragment> fragments = activity.getNavHostFragment().getChildFragmentManager().getFragments();
        Fragment fragment = CollectionsKt.firstOrNull(fragments);
        TitleSource titleSource = fragment instanceof TitleSource ? (TitleSource) fragment : null;
        if (titleSource != null) {
            Flow<String> title = titleSource.getTitle();
            if (title != null) {
                // The job was cleared a few lines above, so this cancel only matters if something
                // set a job in between. The Job returned by collectToolbarTitle becomes the one
                // the next destination change cancels.
                Job previousJob = activity.getCurrentJob();
                if (previousJob != null) {
                    previousJob.cancel(null);
                }
                activity.setCurrentJob(null);
                activity.setCurrentJob(ToolbarVisibilityListenerKt.collectToolbarTitle(activity, title));
            }
        }
    }
}
