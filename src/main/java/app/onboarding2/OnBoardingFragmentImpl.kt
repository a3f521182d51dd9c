/*
 * Shows onboarding as a Compose view built from six fixed pages supplied by the injected page
 * provider. While the view is resumed, a collector watches the view model's push-permission flag
 * and either requests the notification permission or shows a push dialog. The fragment registers
 * itself with the injected HttpClient only between onResume and onPause, and in handleNavigation
 * it acts only on ShareLink events. Once loginEvents emits true, URLs that child fragments post
 * under "urlRequestKey" are passed to the view model.
 */
package app.onboarding2

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import de.schwabo.newsapp.R
import de.fenvatec.oneapp.oneapp.onboarding.ui.OnBoardingFragment
import flow.collectWithLifecycle
import androidx.fragment.app.setFragmentResultListener
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import app.intent.NavigationAction
import app.intent.ShareLink
import navigation.HttpClient
import navigation.NavigationHandler
import app.onboarding.OnBoardingItemMapper as OnBoardingScreenProvider
import app.onboarding3.OnBoarding as OnBoardingContent
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.pushdialog.PushDialogFragment
import app.push.api.PushModule
import app.screen.ScreenRes
import app.screen.ScreenType
import app.tenant.TenantSurfaceKoin
import webview.navargs.ToWebView

class OnBoardingFragmentImpl : OnBoardingFragment(), NavigationHandler {
    private val viewModel: OnBoardingViewModel by viewModel()

    private val pushTracker: HttpClient by inject()

    private val settingsStore: PushModule by inject()

    private val pageProvider: OnBoardingScreenProvider by inject()

    /**
     * Resolved when the fragment is constructed; the cast throws ClassCastException if the
     * provider returns another ScreenRes subtype.
     */
    private val generalPage: ScreenRes.GeneralScreenRes =
        pageProvider.toOnBoardingItem(ScreenType.GENERAL) as ScreenRes.GeneralScreenRes

    /**
     * The list order is the page order: welcome, current, push, recommendation, bookmark, login;
     * image pages also carry title and text string resources.
     */
    private val pages: List<OnBoardingItem> = listOf(
        OnBoardingItem.WelcomeOnBoardingItems(pageProvider.toOnBoardingItem(ScreenType.WELCOME) as ScreenRes.WelcomeScreenRes),
        OnBoardingItem.ImageOnBoardingItems(pageProvider.toOnBoardingItem(ScreenType.CURRENT) as ScreenRes.ImageScreenRes, R.string.current_title, R.string.current_text),
        OnBoardingItem.PushOnBoardingItems(pageProvider.toOnBoardingItem(ScreenType.PUSH) as ScreenRes.PushScreenRes),
        OnBoardingItem.ImageOnBoardingItems(pageProvider.toOnBoardingItem(ScreenType.RECOMMENDATION) as ScreenRes.ImageScreenRes, R.string.recommendation_title, R.string.recommendation_text),
        OnBoardingItem.ImageOnBoardingItems(pageProvider.toOnBoardingItem(ScreenType.BOOKMARK) as ScreenRes.ImageScreenRes, R.string.bookmark_title, R.string.bookmark_text),
        OnBoardingItem.LoginOnBoardingItems(pageProvider.toOnBoardingItem(ScreenType.Login) as ScreenRes.LoginScreenRes)
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext())
        // Ties disposal to the view lifecycle, so the composition is rebuilt when the view is
        // recreated.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        // After the system prompt, the flag is cleared, and a denial falls back to the push
        // dialog.
        val lambdaRequestPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            viewModel.setShowPushPermission(false)
            if (!granted) showPushDialog()
        }
        lifecycleScope.launch {
            // Collection starts each time the view reaches RESUMED and is cancelled when it leaves
            // that state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Only true values trigger the block, and resetting the flag right away stops the
                // same request from being handled twice.
                collectWithLifecycle(this@OnBoardingFragmentImpl, viewModel.showPushPermission.filter { it }) {
                    viewModel.setShowPushPermission(false)
                    // The notification permission only has to be requested from API level 33 on
                    if (Build.VERSION.SDK_INT >= 33) {
                        // If rationale is due, the user has denied before, so the app's own dialog
                        // is shown instead of the system prompt.
                        if (requireActivity().shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                            showPushDialog()
                        } else if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                            lambdaRequestPermission.launch("android.permission.POST_NOTIFICATIONS")
                        } else {
                            // The permission is already granted here, and the push dialog is still
                            // shown.
                            showPushDialog()
                        }
                    } else {
                        // Below API 33 there is no runtime notification permission to request.
                        showPushDialog()
                    }
                }
            }
        }
        composeView.setContent {
            TenantSurfaceKoin {
                OnBoardingContent(pages, viewModel, settingsStore, generalPage.drawableResNextIcon) {
                    // The last argument is a callback that pops the navigation back stack.
                    findNavController().popBackStack()
                }
            }
        }
        return composeView
    }

    override fun onResume() {
        super.onResume()
        pushTracker.register(this)
    }

    override fun onPause() {
        super.onPause()
        pushTracker.unregister(this)
    }

    override fun handleBack(): Boolean {
        // Returns true only if a back stack entry was popped.
        return findNavController().popBackStack()
    }

    override fun handleNavigation(navigationEvent: NavigationAction): Boolean {
        // Returning false leaves other event types to other handlers.
        if (navigationEvent !is ShareLink) return false
        // Fields map as href to url, label to title, tag to redirectUrl and showLabel to
        // enableWebViewNavigation; without showIcon, nothing opens, but the event still counts as
        // handled.
        if (navigationEvent.showIcon) findNavController().navigate(ToWebView(url = navigationEvent.href, toolbarTitle = navigationEvent.label, redirectUrl = navigationEvent.tag, enableWebViewNavigation = navigationEvent.showLabel))
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        collectWithLifecycle(this, viewModel.loginEvents) { enabled ->
            if (enabled) {
                // Urls requested by child fragments are handed to the view model
                setFragmentResultListener("urlRequestKey") { key, bundle ->
                    if (key == "urlRequestKey") {
                        val url = bundle.getString("urlRequestKey")
                        // A result without a URL string is ignored.
                        if (url != null) {
                            // Runs in the fragment's lifecycleScope, so it is cancelled when the
                            // fragment is destroyed.
                            lifecycleScope.launch { HandleRedirectUrlLambda(viewModel, url)() }
                        }
                    }
                }
            }
        }
    }

    private fun showPushDialog() {
        val fragmentManager = childFragmentManager
        val context = requireContext()
        val fragmentFactory = fragmentManager.fragmentFactory
        val classLoader = context.classLoader
        // canonicalName is null only for local or anonymous classes.
        val canonicalName = PushDialogFragment::class.java.canonicalName
            ?: throw IllegalStateException("Can't instantiate a non canonical class")
        // Going through the fragment factory lets a custom factory build the dialog; the dialog is
        // shown on the child fragment manager without arguments or a tag.
        val dialog = fragmentFactory.instantiate(classLoader, canonicalName) as PushDialogFragment
        dialog.arguments = null
        dialog.show(fragmentManager, null)
    }
}
