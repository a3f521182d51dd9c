/*
 * Hosts the bottom navigation, giving each configured tab its own NavHostFragment in one container
 * and switching tabs by attaching the selected host and detaching the rest. onViewCreated builds
 * the tab graphs from the activity-scoped view model's configuration, fills the menu, restores the
 * selected tab and wires item, reselect and back-stack listeners that share mutable Ref holders
 * and a LiveData of the selected NavController. While the fragment is resumed, navigation requests
 * arrive through navigate and either select a tab or go to safeNavigate. Whenever a destination
 * fragment resumes, the toolbar's visibility, style, title and profile item are recomputed.
 */
package app.mainnav

import android.os.Bundle
import android.util.SparseArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import app.bottomnav.BackStackListener
import app.bottomnav.ItemSelectedListener
import de.fenvatec.oneapp.core.shared.ui.binding.requireBinding
import app.theme.resolveColor
import de.fenvatec.oneapp.core.shared.ui.binding.viewBinding
import app.common.viewModelFactory
import app.config2.TabGraph
import app.di.componentScope
import app.events2.NavbarClickedEvent
import app.intent.Delete
import app.intent.NavigationAction
import app.navigation.NavigationHandler
import app.navigation.NavigationModule
import app.observer.SelectedTabObserver
import app.presentation.MainViewModel
import reader.ui.TitleSource
import app.reselect.ItemReselectedListener
import app.routing.logState
import app.routing.safeNavigate
import app.state.NavigationState
import de.schwabo.newsapp.R
import de.fenvatec.oneapp.baseapp.MainFragment
import de.fenvatec.oneapp.baseapp.impl.databinding.FragmentMainBinding
import de.fenvatec.oneapp.core.shared.ui.RequiresProfileLinkFragment
import de.fenvatec.oneapp.core.shared.ui.binding.ViewBindingHolder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Main navigation fragment
 */
class MainNavFragment : MainFragment(), NavigationHandler, ViewBindingHolder<FragmentMainBinding> {

    override val binding: FragmentMainBinding? by viewBinding(BindingInflater)
    /**
     * The store owner is the activity, so the same MainViewModel, including selectedTabId,
     * outlives a recreated fragment view.
     */
    internal val viewModel: MainViewModel by run {
        // the view model is shared with the hosting activity
        val ownerProducer: () -> ViewModelStoreOwner = { requireActivity() }
        val scope = componentScope(this)
        createViewModelLazy(MainViewModel::class, { ownerProducer().viewModelStore }) {
            viewModelFactory(ownerProducer(), MainViewModel::class, null, null, null, scope)
        }
    }
    /**
     * Resolved once from the component scope; it supplies the routes and the register/unregister
     * hooks for navigation requests.
     */
    private val tabsRepository: NavigationModule by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        componentScope(this).get<NavigationModule>(NavigationModule::class, null, null)
    }
    /**
     * Collected at construction from every route's handled IDs; destinations in this set get the
     * toolbar wrapper hidden in updateToolbarForDestination.
     */
    private val topLevelIds: Set<Int> = tabsRepository.routes().flatMap { it.getHandledIds() }.toSet()
    /**
     * Filled in onViewCreated and empty until then, so navigate and handleBack find no tab before
     * the view exists.
     */
    private var tabs: List<TabItem> = emptyList()
    private val defaultToolbarConfig = ToolbarConfig(navigationIconDrawableRes = null, backgroundColorAttr = R.attr.oneColorBackground2, titleTextAppearanceAttr = R.attr.oneTextAppearanceTitle1, dividerDrawableRes = R.drawable.shared_appbar_divider_root)
    private val subToolbarConfig = ToolbarConfig(navigationIconDrawableRes = R.drawable.shared_ic_back, backgroundColorAttr = R.attr.oneColorBackground3, titleTextAppearanceAttr = R.attr.oneTextAppearanceTitle2, dividerDrawableRes = R.drawable.shared_appbar_divider_sub)
    /**
     * Collector of the current tab fragment's title flow; cancelled before each title update so
     * only the latest one writes the title.
     */
    private var pendingJob: Job? = null
    /**
     * The listener and the manager it was added to are kept together so the next toolbar update
     * can remove it from the right manager.
     */
    private var backStackListener: FragmentManager.OnBackStackChangedListener? = null
    private var backStackListenerOwner: FragmentManager? = null

    private var isAtRootDestination = false
    private var isFirstTabSelected = false

    /**
     * Additional state for current tab relevant toolbar configuration
     */
    private data class ToolbarConfig(
        val navigationIconDrawableRes: Int?,
        val backgroundColorAttr: Int,
        val titleTextAppearanceAttr: Int,
        val dividerDrawableRes: Int
    )

    /**
     * Container for the used tab graphs and related destination
     */
    private class TabItem(
        val tab: TabGraph,
        val destination: NavGraph
    )

    /**
     * Helper that returns the [NavHostFragment] of the nested navigation host container.
     */
    internal val findNavHostFragment: NavHostFragment?
        get() = when {
            /**
             * childFragmentManager throws when the fragment is not attached, so the lookup returns
             * null unless isAdded.
             */
            isAdded -> childFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment
            else -> null
        }

    private val navController: NavController?
        get() = findNavHostFragment?.navController

    /**
     * The shown tab's navigation host (the other tabs' hosts are detached).
     */
    private val activeChildFragment: Fragment?
        get() = findNavHostFragment

    /**
     * Taken as the current screen: the first fragment held by the active host's child manager, or
     * null if there is no host or no fragment.
     */
    private val currentTabFragment: Fragment?
        get() = activeChildFragment?.childFragmentManager?.fragments?.firstOrNull()

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.default_menu, menu)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        requireBinding().root

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.item_profile -> {
            viewModel.trackingModule.track(NavbarClickedEvent(item.title.toString()))
            viewModel.navigationModule.navigate(Delete)
            true
        }
        else -> false
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val item = menu.findItem(R.id.item_profile) ?: return
        // Shown at a tab's start destination or when the shown fragment implements
        // RequiresProfileLinkFragment; invalidateOptionsMenu in updateToolbarForDestination
        // re-runs this check after each destination change.
        item.isVisible = isAtRootDestination || currentTabFragment is RequiresProfileLinkFragment
    }

    override fun onResume() {
        // Registering only between onResume and onPause means navigation requests reach this
        // handler only while the fragment is resumed.
        tabsRepository.register(this)
        super.onResume()
    }

    override fun onPause() {
        tabsRepository.unregister(this)
        super.onPause()
    }

    override fun navigate(target: NavigationAction): Boolean {
        // A target equal to a tab's navigationTarget selects that tab's menu item, whose ID equals
        // the tab graph ID; the flag is set inside also just before the setter runs, and only when
        // the binding exists.
        tabs.find { it.tab.navigationTarget == target }?.let { tabItem ->
            binding?.bottomNavigation?.selectedItemId = tabItem.destination.id.also {
                NavigationState.isProgrammaticTabSelectionInProgress = true
            }
            return true
        }

        val navController = navController ?: return false

        return safeNavigate(tabsRepository.routes(), target, navController)
    }

    override fun clearBinding(binding: FragmentMainBinding) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val mainBinding = requireBinding()
        val bottomNavigationView = mainBinding.bottomNavigation
        // Tab order comes from the view model's configuration; index i becomes menu order i and
        // host tag bottomNavigation#i below.
        val initialTabs = viewModel.config.tabs

        // remove any items defined in the layout file and prepare the state
        bottomNavigationView.menu.clear()
        val navController = bottomNavigationView.findNavController()
        tabs =
            initialTabs.mapIndexed { index, tab ->
                val tabGraph = navController.navInflater.inflate(tab.navGraphId).apply {
                    setStartDestination(tab.startDestinationId)
                    // Graph IDs are offset by index, e.g. the third tab gets 1002; the same value
                    // is the menu item ID, so selectedItemId can be compared directly with a
                    // host's graph ID.
                    id = index + 1000
                }
                logState(tabsRepository.routes(), navController, tabGraph)

                TabItem(tab, tabGraph)
            }

        // register tabs from configuration
        tabs.forEachIndexed { index: Int, tab: TabItem ->
            bottomNavigationView.menu.add(Menu.NONE, tab.destination.id, index, tab.tab.title).setIcon(tab.tab.icon)
        }

        // restore selected tab (e.g. configuration change has no impact)
        if (bottomNavigationView.selectedItemId != viewModel.selectedTabId) {
            binding?.bottomNavigation?.selectedItemId = viewModel.selectedTabId.also {
                NavigationState.isProgrammaticTabSelectionInProgress = true
            }
        }

        // set current tab
        viewModel.selectedTabId = bottomNavigationView.selectedItemId

        // attach all graphs, one navigation host per tab
        val tabGraphs = tabs.map { it.destination }
        val fragmentManager = childFragmentManager
        val tabSelectionCallback = TabBarClickHandler(this)
        val graphIdToTagMap = SparseArray<String>()
        val selectedNavController = MutableLiveData<Pair<Int, NavController>>()
        // Ref holders give the listeners created below references to the same mutable cells, so
        // later reads see shared values rather than snapshots.
        val firstFragmentGraphId = Ref.IntRef()
        tabGraphs.forEachIndexed { index, tabGraph ->
            val fragmentTag = "bottomNavigation#$index"
            val fragmentByTag = fragmentManager.findFragmentByTag(fragmentTag) as? NavHostFragment
            val navHostFragment = when {
                // an already created fragment (e.g. due to rotation) is reused;
                // the graph is only set if it has none yet
                fragmentByTag != null -> {
                    val navController = fragmentByTag.navController
                    // Reading graph throws IllegalStateException while none is set; that case
                    // triggers setting this tab's graph, leaving a restored graph and its back
                    // stack untouched.
                    try {
                        navController.graph
                    } catch (e: IllegalStateException) {
                        navController.graph = tabGraph
                    }
                    fragmentByTag
                }
                // if the fragment could not be found it is created and initialized
                else -> {
                    val navHostFragment = NavHostFragment()
                    // commitNow creates the new host synchronously, so its navController can be
                    // read right after.
                    fragmentManager
                        .beginTransaction()
                        .add(R.id.nav_host_fragment, navHostFragment, fragmentTag)
                        .commitNow()
                    val navController = navHostFragment.navController
                    try {
                        navController.graph
                    } catch (e: IllegalStateException) {
                        navController.graph = tabGraph
                    }
                    navHostFragment
                }
            }

            // remember the graph ID of the navigation host for the tab switching
            val graphId = navHostFragment.navController.graph.id
            if (index == 0) {
                firstFragmentGraphId.element = graphId
            }
            graphIdToTagMap.put(graphId, fragmentTag)

            // attach the host of the selected tab, detach all others
            if (bottomNavigationView.selectedItemId == graphId) {
                selectedNavController.value = Pair(bottomNavigationView.selectedItemId, navHostFragment.navController)
                val isPrimaryNavFragment = index == 0
                fragmentManager
                    .beginTransaction()
                    .attach(navHostFragment)
                    .apply {
                        if (isPrimaryNavFragment) {
                            setPrimaryNavigationFragment(navHostFragment)
                        }
                    }
                    .commitNow()
            } else {
                // Detaching tears down the host's view but keeps the fragment and its navigation
                // state in the manager for later reattachment.
                fragmentManager
                    .beginTransaction()
                    .detach(navHostFragment)
                    .commitNow()
            }
        }

        val selectedItemTag = Ref.ObjectRef<String>()
        selectedItemTag.element = graphIdToTagMap.get(bottomNavigationView.selectedItemId)
        val firstFragmentTag = graphIdToTagMap.get(firstFragmentGraphId.element)
        val isOnFirstFragment = Ref.BooleanRef()
        // Example: with the first tab selected, both tags are bottomNavigation#0, so
        // isOnFirstFragment starts true.
        isOnFirstFragment.element = selectedItemTag.element == firstFragmentTag

        // Selection, reselection and back-stack handling receive the same tag map, Ref holders and
        // LiveData, so tab-switch state lives in these shared objects rather than in fields of
        // this fragment.
        bottomNavigationView.setOnItemSelectedListener(
            ItemSelectedListener(
                fragmentManager, graphIdToTagMap, selectedItemTag, firstFragmentTag,
                isOnFirstFragment, selectedNavController, tabSelectionCallback
            )
        )
        bottomNavigationView.setOnItemReselectedListener(
            ItemReselectedListener(graphIdToTagMap, fragmentManager, tabSelectionCallback)
        )

        fragmentManager.addOnBackStackChangedListener(
            BackStackListener(
                isOnFirstFragment, fragmentManager, firstFragmentTag,
                bottomNavigationView, firstFragmentGraphId, selectedNavController
            )
        )
        selectedNavController.observe(viewLifecycleOwner, SelectedTabObserver(this, bottomNavigationView))

        // handle click on navigation item in top area
        mainBinding.toolbarWrapper.toolbar.setNavigationOnClickListener {
            // The toolbar's navigation icon first tries in-tab back or the return to the first
            // tab; only when neither applies does the activity's back handling run.
            if (handleBack()) {
                return@setNavigationOnClickListener
            }
            activity?.onBackPressed()
        }

        (requireActivity() as? AppCompatActivity)?.let { activity ->
            // set the custom toolbar as action bar
            activity.setSupportActionBar(mainBinding.toolbarWrapper.toolbar)
            activity.supportActionBar?.show()
        }

        // Registered recursively, so resumes of fragments inside the tab hosts are reported; host
        // resumes are ignored and every other resumed fragment triggers a toolbar update.
        childFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                    if (f !is NavHostFragment) {
                        updateToolbarForDestination()
                    }
                }
            },
            true
        )
    }

    /**
     * Handle global back press event
     */
    override fun handleBack(): Boolean {
        // Example: on a detail screen of any tab, popping succeeds and the tab stays; at a tab's
        // start destination the pop returns false and the code continues.
        if (navController?.popBackStack() == true) {
            return true
        }
        // otherwise switch back to the first tab
        tabs.firstOrNull()?.destination?.id?.let { tab ->
            if (viewModel.selectedTabId == tab) {
                return false
            }
            binding?.bottomNavigation?.selectedItemId = tab.also {
                NavigationState.isProgrammaticTabSelectionInProgress = false
            }
            return true
        }
        return false
    }

    private fun updateToolbarForDestination() {
        val navController = this.navController ?: return
        val currentDestination = navController.currentDestination ?: return

        // hide the toolbar wrapper for the registered destinations
        binding?.toolbarWrapper?.root?.visibility =
            when (currentDestination.id !in topLevelIds) {
                true -> View.VISIBLE
                else -> View.GONE
            }
        // invalidate the options to restore/recalculate using our logic
        activity?.invalidateOptionsMenu()

        // simple check if the user navigated to the start destination of the current tab graph
        isAtRootDestination = navController.graph.startDestinationId == currentDestination.id
        // simple check if the user navigated to the start destination of the first tab graph
        isFirstTabSelected = currentDestination.id == tabs.firstOrNull()?.destination?.startDestinationId

        binding?.toolbarWrapper?.let { toolbarWrapper ->
            val toolbarConfig = if (isAtRootDestination) defaultToolbarConfig else subToolbarConfig
            val toolbar = toolbarWrapper.toolbar
            val theme = toolbar.context.theme
            // apply ToolbarConfig attributes
            // setNavigationIcon() -> reset in case null (e.g. default profile)
            toolbarConfig.navigationIconDrawableRes?.let(toolbar::setNavigationIcon) ?: toolbar.setNavigationIcon(null)
            toolbar.setBackgroundColor(theme.resolveColor(toolbarConfig.backgroundColorAttr))
            toolbar.setTitleTextAppearance(
                toolbar.context,
                TypedValue()
                    .apply {
                        theme.resolveAttribute(toolbarConfig.titleTextAppearanceAttr, this, true)
                    }
                    .resourceId
            )
            toolbar.isTitleCentered = true
            toolbar.setTitleTextColor(theme.resolveColor(R.attr.oneColorNavBar1))
            toolbarWrapper.divider.setImageResource(toolbarConfig.dividerDrawableRes)

            // show the logo view only the pure default destination of the first tab
            toolbarWrapper.logoView.visibility =
                if (!isFirstTabSelected || !isAtRootDestination) View.GONE else View.VISIBLE
        }

        // Runs now and on every back-stack change of the active host, using the currentDestination
        // captured here and the current flag values.
        val update = {
            binding?.toolbarWrapper?.toolbar?.title =
                when {
                    // Only a non-first tab's start destination shows its label; the first tab's
                    // root shows the logo instead and deeper screens start blank.
                    isAtRootDestination && !isFirstTabSelected -> currentDestination.label
                    else -> ""
                }
            // cancel a running update to ensure that the latest one will be executed
            pendingJob?.cancel()
            pendingJob = null

            if (!isFirstTabSelected && !isAtRootDestination) {
                (currentTabFragment as? TitleSource)?.getTitle()
                    ?.let { title ->
                        pendingJob = lifecycleScope.launch(Dispatchers.Main) {
                            title.collect { binding?.toolbarWrapper?.toolbar?.title = it }
                        }
                    }
            }
        }
        // The previous listener is removed from the manager it was added to, so repeated resumes
        // keep at most one listener installed by this method.
        backStackListener?.let { backStackListenerOwner?.removeOnBackStackChangedListener(it) }
        val listener = FragmentManager.OnBackStackChangedListener { update() }
        backStackListenerOwner = activeChildFragment?.childFragmentManager?.also { it.addOnBackStackChangedListener(listener) }
        backStackListener = listener

        update()
    }
}
