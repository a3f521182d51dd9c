/*
 * Maps each navigation action to a fragment by instantiating it through the given FragmentFactory
 * and class loader. Each branch passes the fragment class's canonical name and casts the result
 * back to that class, so a FragmentFactory that returns another class would make the cast throw
 * ClassCastException. Actions not matched by a branch, such as Search or Rate from TabConfig, get
 * a TextFragment.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.base2.BaseListFragment
import app.base2.BaseScreenFragment
import app.intent.Archive
import app.intent.Back
import app.intent.Feedback
import app.intent.Login
import app.intent.Logout
import app.intent.NavigationAction
import app.intent.Purchase2
import app.mainnav.TextFragment
import app.ui.fragments.PageFragment
import de.fenvatec.oneapp.news.feed.ui.BrandPlusFragment
import de.fenvatec.oneapp.news.feed.ui.HomepageFragment
import de.fenvatec.oneapp.oneapp.contentmenu.ui.ContentMenuFragment
import pg.FragmentProvider

class NavigationFragmentFactory(
    private val fragmentFactory: FragmentFactory,
    private val classLoader: ClassLoader
) : FragmentProvider {
    /**
     * The when compares with equality, so each listed action is matched as a single value rather
     * than by type.
     */
    override fun createFragment(navigationTarget: NavigationAction): Fragment {
        return when (navigationTarget) {
            // Purchase2 is the action TabConfig gives the home tab, and this branch opens it as
            // HomepageFragment.
            Purchase2 ->
                fragmentFactory.instantiate(
                    classLoader,
                    HomepageFragment::class.java.requireCanonicalName()
                ) as HomepageFragment

            Back ->
                fragmentFactory.instantiate(
                    classLoader,
                    ContentMenuFragment::class.java.requireCanonicalName()
                ) as ContentMenuFragment

            Feedback -> {
                fragmentFactory.instantiate(
                    classLoader,
                    PageFragment::class.java.requireCanonicalName()
                ) as PageFragment
            }

            Login -> {
                fragmentFactory.instantiate(
                    classLoader,
                    BaseScreenFragment::class.java.requireCanonicalName()
                ) as BaseScreenFragment
            }

            Archive -> {
                fragmentFactory.instantiate(
                    classLoader,
                    BaseListFragment::class.java.requireCanonicalName()
                ) as BaseListFragment
            }
            Logout -> {
                fragmentFactory.instantiate(
                    classLoader,
                    BrandPlusFragment::class.java.requireCanonicalName()
                ) as BrandPlusFragment

            }

            else -> {
                fragmentFactory.instantiate(
                    classLoader,
                    TextFragment::class.java.requireCanonicalName()
                ) as TextFragment
            }
        }
    }
}

/**
 * checkNotNull throws IllegalStateException for classes without a canonical name, such as
 * anonymous or local classes.
 */
private fun Class<*>.requireCanonicalName(): String =
    checkNotNull(canonicalName) { "Can't instantiate a non canonical class" }
