package app.screenstate;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.o_2;

import br.s_2;

import bu.k1_2;

import com.google.android.material.appbar.AppBarLayout;

import databinding.ToolbarWrapperBinding;

import de.fenvatec.oneapp.MainActivity;

import enums.IntHashing;

import eu.f1_2;

import gu.p_2;

import java.util.List;

import m4.u_2;

import reader.ui.TitleSource;

public final class DestinationChangeRunnable implements Runnable {
    public final MainActivity activity;
    public final u_2 destination;
    public final ToolbarWrapperBinding toolbarWrapper;

    public DestinationChangeRunnable(MainActivity mainActivity, u_2 u_2Var, ToolbarWrapperBinding toolbarWrapperBinding) {
        this.activity = mainActivity;
        this.destination = u_2Var;
        this.toolbarWrapper = toolbarWrapperBinding;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MainActivity activity = this.activity;
        View splashImage = activity.binding.splashImage;
        // The splash image is hidden on every destination change, whatever the toolbar does.
        splashImage.setVisibility(View.GONE);
        // Toolbar visibility depends on whether the destination is listed in ToolbarConfig.
        int toolbarState = !(this.destination instanceof o4.d_2.a_2)
                ? 3
                : ToolbarConfig.hiddenToolbarScreens.contains(((o4.d_2.a_2) this.destination).t()) ? 1 : 2;
        // State 3 covers destinations that are not o4.d_2.a_2. Listed ones get 1 and others get 2.
        // The mapping table turns these into hide, show or no change.
        switch (ToolbarState.WhenMappings.$EnumSwitchMapping$0[IntHashing.ordinal(toolbarState)]) {
            case 1: {
                AppBarLayout root = this.toolbarWrapper.root;
                root.setVisibility(View.GONE);
                break;
            }
            case 2: {
                AppBarLayout root = this.toolbarWrapper.root;
                root.setVisibility(View.VISIBLE);
                break;
            }
            default:
                break;
        }
        // The previous title job is cancelled first, so an old title flow stops updating the
        // toolbar even when the new fragment has no title.
        k1_2 titleJob = activity.titleJob;
        if (titleJob != null) {
            titleJob.f(null);
        }
        activity.titleJob = null;
        List<Fragment> fragments = activity.findNavHostFragment().getChildFragmentManager().getFragments();
        Fragment fragment = s_2.O(fragments);
        TitleSource titleSource = fragment instanceof TitleSource ? (TitleSource) fragment : null;
        if (titleSource != null) {
            f1_2<String> title = titleSource.getTitle();
            if (title != null) {
                k1_2 previousJob = activity.titleJob;
                if (previousJob != null) {
                    previousJob.f(null);
                }
                activity.titleJob = null;
                o_2 scope = g.d_2.c(activity);
                // The job is kept on the activity so that the next destination change can cancel
                // it.
                activity.titleJob = km.a_2.u(scope, p_2.a, null, new ToolbarTitleCollector(title, activity, null), 2);
            }
        }
    }
}
