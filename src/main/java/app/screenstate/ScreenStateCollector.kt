/*
 * Drives the main activity's navigation and chrome from the view model's screen state paired with
 * the latest intent. Each pair first obtains a nav graph, inflating the app graph and adding route
 * destinations when none is set. It then branches on the state: force-update shows a dialog, and
 * consent checking and force-update both show the splash and hide the toolbar. Migration and
 * onboarding switch the graph's start destination. Normal makes the main fragment the start,
 * routes the intent, wires the toolbar and navigates to Purchase. The call suspends for as long as
 * the combined flow keeps emitting.
 */
package app.screenstate

import android.util.TypedValue
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import app.theme.resolveColor
import app.intent.Purchase
import app.presentation.main.MainActivityViewModel.ScreenState
import de.schwabo.newsapp.R
import de.fenvatec.oneapp.MainActivity
import de.fenvatec.oneapp.core.shared.ui.dialog.ForceUpdateDialog
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

/**
 * No pair is emitted until both flows have produced a value; after that, a new value from either
 * one re-runs the whole block with the other flow's latest value.
 */
suspend fun MainActivity.setScreenState() = combine(
    mainViewModel.screenState,
    intentFlow,
) { screenState, intent ->
    screenState to intent
}.collect { (screenState, intent) ->
    val navController = this.navController
    val navGraph = kotlin.run {
        try {
            navController.graph
        } catch (e: IllegalStateException) {
            // No graph set yet: inflate the app graph and hand it over
            navController.navInflater.inflate(R.navigation.nav_app).also {
                // The inflated graph is not assigned to the controller here; only the migration,
                // onboarding and normal branches set it.
                controller.routes().forEach { route -> route.addDestinations(navController, it) }
            }
        }
    }
    when (screenState) {
        ScreenState.FORCE_UPDATE -> {
            val fragmentManager = supportFragmentManager
            // canonicalName is nullable, so a missing name fails with an IllegalStateException
            // that carries this message.
            val canonicalName = checkNotNull(ForceUpdateDialog::class.java.canonicalName) {
                "Can't instantiate a non canonical class"
            }
            // Building the dialog through the fragment factory by class name lets a custom factory
            // set on the manager supply the instance.
            val forceUpdateFragmentClass = fragmentManager.fragmentFactory
                .instantiate(classLoader, canonicalName) as ForceUpdateDialog
            forceUpdateFragmentClass.arguments = null
            // The dialog is shown without a tag, and every force-update emission creates and shows
            // a new instance.
            forceUpdateFragmentClass.show(fragmentManager, null)
            binding.toolbarWrapper.root.isGone = true
            binding.splashImage.isVisible = true
        }
        ScreenState.CHECKING_CONSENT -> {
            binding.toolbarWrapper.root.isGone = true
            binding.splashImage.isVisible = true
        }

        ScreenState.SHOW_MIGRATION -> {
            // The graph is reassigned only when the start differs, because setting
            // navController.graph resets navigation to the new start; a repeated emission leaves
            // navigation alone.
            navGraph.takeIf { it.startDestinationId != R.id.graph_migration }?.apply {
                setStartDestination(R.id.graph_migration)
                navController.graph = this
            }
            binding.toolbarWrapper.root.isGone = true
            binding.splashImage.isGone = true
        }

        ScreenState.ONBOARDING -> {
            // The same guard as for migration applies, this time for the onboarding graph.
            navGraph.takeIf { it.startDestinationId != R.id.graph_onboarding }?.apply {
                setStartDestination(R.id.graph_onboarding)
                navController.graph = this
            }
            binding.toolbarWrapper.root.isGone = true
            binding.splashImage.isGone = true
        }

        ScreenState.NORMAL -> {
            val handleIntent = {
                controller.handleIntent(intent)
            }

            val startDestination = navController.currentDestination
            // If the main fragment is already current, the intent is handled now; otherwise the
            // handler is passed to a destination-changed listener.
            if (startDestination != null && startDestination.id == R.id.main_fragment) {
                handleIntent()
            } else {
                navController.addOnDestinationChangedListener(
                    OneAppDestinationListener(
                        callback = handleIntent,
                        mainActivity = this
                    )
                )
            }

            // This branch pops the current entry, sets main as the start, reassigns the graph and
            // then navigates to main explicitly. When the graph already starts at main, the else
            // branch only pops back to the existing main entry and keeps it on the stack.
            if (navGraph.startDestinationId != R.id.main_fragment) {
                navController.popBackStack()
                navGraph.setStartDestination(R.id.main_fragment)
                navController.graph = navGraph
                navController.navigate(R.id.main_fragment, null)
            } else {
                if (navController.currentDestination?.id != R.id.main_fragment) navController.popBackStack(
                    R.id.main_fragment,
                    false
                )
            }
            navEnabled = true

            val toolbar = binding.toolbarWrapper.toolbar

            val navController = this.navController

            // An AppBarConfiguration built from the graph treats the graph's start destination,
            // now the main fragment, as top-level.
            toolbar.setupWithNavController(
                navController,
                AppBarConfiguration.Builder(navController.graph).build()
            )
            val titleTextAppearance = TypedValue()
            // Resolves the title attribute to a style resource id, following references because
            // resolveRefs is true.
            theme.resolveAttribute(R.attr.oneTextAppearanceTitle1, titleTextAppearance, true)
            toolbar.setTitleTextAppearance(baseContext, titleTextAppearance.resourceId)
            toolbar.setTitleTextColor(theme.resolveColor(R.attr.oneColorNavBar1))

            // Wichtig! Nach setupWithNavController
            navController.addOnDestinationChangedListener(
                ToolbarVisibilityListener(
                    binding.toolbarWrapper,
                    this
                )
            )
            controller.navigate(Purchase)
        }
    }
}
