/*
 * Hosts the app's navigation in a single activity and hands navigation and back presses to an
 * injected HttpClient controller. onCreate installs the injected view and fragment factories
 * before super.onCreate, binds the layout by hand, then starts collectors for screen state, login
 * errors and consent. The controller is registered only between onStart and onStop, and tokens are
 * refreshed on every resume. Incoming intents are published through intentFlow so collectors can
 * follow the latest one.
 */
package de.fenvatec.oneapp

import core.ViewFactory
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.Job
import flow.collectInActivity
import de.schwabo.newsapp.R
import login.LoginRepository
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.presentation.main.MainActivityViewModel
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pg.HttpClient
import pg.NavigationHandler
import app.intent.NavigationAction
import app.screenstate.ConsentObserver
import app.screenstate.LoginErrorDialogObserver
import app.screenstate.setScreenState
import app.toolbar.ToolbarWrapperBinding
import zi.ActivityMainBinding

class MainActivity : AppCompatActivity(), NavigationHandler {

    /**
     * Assigned only after every required view is found in onCreate; the setTitle overrides read
     * it, so calling them earlier throws.
     */
    lateinit var binding: ActivityMainBinding

    private val controllerLazy = inject<HttpClient>()
    private val dataSourceLazy = inject<LoginRepository>()
    private val viewModelLazy = viewModel<MainActivityViewModel>()
    /**
     * Passes this activity as a Koin parameter, so the ViewFactory is built for this activity.
     */
    private val viewFactoryLazy = inject<ViewFactory> { parametersOf(this) }
    /**
     * onCreate and onNewIntent overwrite this with the current intent; null intents are skipped,
     * so the last non-null one stays.
     */
    val intentFlow = MutableStateFlow(intent)

    /**
     * Gates both canNavigateBack and handleNavigation; while false, neither touches navController.
     */
    var navEnabled = false
    var progressDialog: AlertDialog? = null
    var currentJob: Job? = null

    val controller: HttpClient get() = controllerLazy.value
    /**
     * Looked up again on each access; the cast throws if the container holds no NavHostFragment.
     */
    val navHostFragment get() = supportFragmentManager.findFragmentById(R.id.app_nav_host_fragment) as NavHostFragment
    val navController get() = navHostFragment.navController
    val mainViewModel: MainActivityViewModel by viewModelLazy

    override fun canNavigateBack(): Boolean {
        // Goes back, not just asks: once navEnabled is true, pops the nav controller's back stack and
        // reports whether an entry was popped (handleBack's first step).
        return navEnabled && navController.popBackStack()
    }

    override fun handleNavigation(target: NavigationAction): Boolean {
        if (!navEnabled) return false
        // Tries each route in order and stops at the first whose navigate returns true; with no
        // routes the result is false.
        return controller.routes().any { it.navigate(target, navController) }
    }

    override fun onBackPressed() {
        // Enabled back callbacks take the press first, then the controller
        var hasEnabledCallback = false
        hasEnabledCallback = onBackPressedDispatcher.hasEnabledCallbacks()
        if (hasEnabledCallback) {
            onBackPressedDispatcher.onBackPressed()
        } else if (!controller.handleBack()) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both factories go in before super.onCreate: the fragment manager can rebuild saved
        // fragments during super.onCreate, and AppCompat installs its own inflater factory there
        // if none is set.
        layoutInflater.factory2 = viewFactoryLazy.value
        supportFragmentManager.fragmentFactory = get<FragmentFactory>()
        super.onCreate(savedInstanceState)

        // Binds activity_main, failing with the first required view that is missing
        val root = layoutInflater.inflate(R.layout.activity_main, null, false)
        // Holds the ID being checked, so the error names the first view not found; for example, if
        // splash_image is absent, the message carries its resource name.
        var missingId = R.id.app_nav_host_fragment
        if (ViewBindings.findChildViewById<FragmentContainerView>(root, missingId) != null) {
            missingId = R.id.splash_image
            val splashImage = ViewBindings.findChildViewById<AppCompatImageView>(root, missingId)
            if (splashImage != null) {
                missingId = R.id.toolbar_wrapper
                val toolbarWrapper = ViewBindings.findChildViewById<View>(root, missingId)
                if (toolbarWrapper != null) {
                    val toolbarWrapperBinding = ToolbarWrapperBinding.bind(toolbarWrapper)
                    // The cast assumes activity_main's root is a ConstraintLayout.
                    val layout = root as ConstraintLayout
                    binding = ActivityMainBinding(layout, splashImage, toolbarWrapperBinding)

                    setContentView(layout)

                    // The block runs only while the activity is at least STARTED and is suspended
                    // below that.
                    lifecycleScope.launchWhenStarted { setScreenState() }

                    intent?.let { intentFlow.value = it }
                    collectInActivity(mainViewModel.loginErrorDialog, LoginErrorDialogObserver(this))
                    collectInActivity(mainViewModel.consentState, ConsentObserver(this))
                    // Returning here skips the throw, which is reached only when a required view
                    // is missing.
                    return
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        // Dismisses a dialog that may still be showing, so its window does not outlive the
        // activity.
        progressDialog?.dismiss()

        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        intent?.let {
            // Later getIntent calls then return this intent rather than the launch intent.
            setIntent(it)
            intentFlow.value = it
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Treats the toolbar's up button as a back press and consumes the event.
                onBackPressed()

                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs in lifecycleScope, so a refresh still running is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            dataSourceLazy.value.refreshTokens(null)
        }
    }

    override fun onStart() {
        // The controller holds this activity only while it is started; onStop unregisters it
        // before super.onStop.
        controller.register(this)

        super.onStart()
    }

    override fun onStop() {
        controller.unregister(this)

        super.onStop()
    }

    override fun setTitle(titleId: Int) {
        super.setTitle(titleId)
        // Mirrors the title onto the bound toolbar, which requires binding to be set.
        binding.toolbarWrapper.toolbar.setTitle(titleId)
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        binding.toolbarWrapper.toolbar.title = title
    }
}
