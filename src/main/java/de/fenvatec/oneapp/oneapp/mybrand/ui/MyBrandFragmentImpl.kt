/*
 * Hosts a tabbed brand pager: once the view exists, a ViewPager2 is filled from the view model's
 * brand tabs and linked to the tab layout. A view-lifecycle observer attaches the mediator and a
 * tracking listener and undoes both on destroy. Reader refresh and release calls are passed on to
 * the page on screen.
 */
package de.fenvatec.oneapp.oneapp.mybrand.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.tracking.TabPagerAdapter
import app.tracking.TrackingViewModel
import com.google.android.material.tabs.TabLayoutMediator
import de.fenvatec.oneapp.core.shared.ui.binding.ViewBindingHolder
import de.fenvatec.oneapp.mybrand.ui.MyBrandFragment
import de.fenvatec.oneapp.oneapp.mybrand.impl.databinding.FragmentMybrandBinding
import app.events2.ForMeNavigationClickedEvent
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import reader.ui.ReaderActions
import stacktrace.StackTraceLookup
import tablayout.addTabListener
import tablayout.tabListeners
import de.fenvatec.oneapp.core.shared.ui.binding.requireBinding
import de.fenvatec.oneapp.core.shared.ui.binding.viewBinding

class MyBrandFragmentImpl : MyBrandFragment(), ViewBindingHolder<FragmentMybrandBinding>, ReaderActions {

    override val binding by viewBinding(FragmentMybrandBinding::inflate)

    val viewModel by viewModel<TrackingViewModel>()

    /**
     * Finds the page on screen by asking the child fragment manager for "f" plus the pager's
     * current index, so index 2 looks up "f2". Yields null when the binding is absent or no
     * fragment has that tag.
     */
    val currentBindingPage: Fragment?
        get() {
            val currentItem = binding?.myBrandViewPager?.currentItem
            return currentItem?.let {
                val fragment = childFragmentManager.findFragmentByTag("f$it")
                if (fragment == null) {
                    // Looks up the calling stack frame when no page fragment is found
                    (StackTraceLookup.findElement(
                        MyBrandFragmentImpl::class.java,
                        "Exception()\n    .stackTrace"
                    ) as StackTraceElement?)?.methodName
                }
                fragment
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = requireBinding<FragmentMybrandBinding>()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setup the View pager + Tabs
        val binding = requireBinding<FragmentMybrandBinding>()

        with(binding.myBrandViewPager) {
            // Tabs can only be switched via clicking
            isUserInputEnabled = false
            // Keeps one page on each side of the current page alive.
            offscreenPageLimit = 1

            // Bind the adapter containing the pages
            adapter = TabPagerAdapter(
                fragmentFactory = get(),
                fragment = this@MyBrandFragmentImpl,
                tabs = viewModel.brandTabs,
            )
        }

        val tabMediator = TabLayoutMediator(
            binding.myBrandTabLayout,
            binding.myBrandViewPager,
            MyBrandTabTitles(this@MyBrandFragmentImpl),
        )

        // The view lifecycle is already created when this runs, so onCreate is called right after
        // the observer is added. onDestroy follows when the view is torn down, so attach and
        // detach pair up once per view.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Each selection is tracked as its zero-based position in text, so the third tab
                // sends "2".
                tabMediator.attach()

                // Track tab selections
                binding.myBrandTabLayout.addTabListener(
                    onSelected = { tab ->
                        viewModel.trackingModule.track(ForMeNavigationClickedEvent(tab.position.toString()))
                    },
                )
            }

            override fun onDestroy(owner: LifecycleOwner) {
                tabMediator.detach()

                val tabLayout = binding.myBrandTabLayout
                // Removes every registered tab listener from the layout and then empties the list,
                // so a recreated view starts with no leftover listeners.
                tabLayout.tabListeners.forEach { tabLayout.removeOnTabSelectedListener(it) }
                tabLayout.tabListeners.clear()
            }
        })
    }

    override fun clearBinding(binding: FragmentMybrandBinding) {
        binding as FragmentMybrandBinding
    }

    /**
     * Does nothing when no page is found or the page does not implement ReaderActions, and release
     * follows the same rule.
     */
    override fun refresh() {
        (currentBindingPage as? ReaderActions)?.refresh()
    }

    override fun release() {
        (currentBindingPage as? ReaderActions)?.release()
    }
}
