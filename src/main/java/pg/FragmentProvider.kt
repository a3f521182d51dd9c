package pg

import androidx.fragment.app.Fragment
import app.intent.NavigationAction

/** Builds the fragment shown for a tab's NavigationAction. */
interface FragmentProvider {
    fun createFragment(navigationTarget: NavigationAction): Fragment
}
