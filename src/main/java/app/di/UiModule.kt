/*
 * Registers UI-layer bindings in one Koin module: views keyed by class name, a text formatter, a
 * link movement method, a service, a JSON mapper, device info, fragments, a dialog and view
 * models. Most bindings are factories, so each lookup builds a new object, while
 * CurrentActivityProvider, Moshi and DeviceInfo are singles shared for the container's lifetime.
 * Apart from the view and MovementMethod bindings, each binding hands its construction to a
 * separately defined definition object.
 */
package app.di

import android.content.Context
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.util.AttributeSet
import android.view.View
import api.fallback.ApiService
import app.activity.CurrentActivityProvider
import core.ViewFactory
import app.navigation2.NavigationViewModel
import app.ui.base.BaseFragment
import app.ui.base.BaseSettingsFragment
import app.ui3.ContextImageView
import app.ui3.SpannableFormatter
import app.ui.text.EmptyStateViewImpl
import app.ui.text.ErrorViewImpl
import app.ui.text.ThemedSwipeRefreshLayout
import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.core.shared.ui.dialog.WaitingDialog
import de.fenvatec.oneapp.core.shared.ui.view.EmptyStateView
import de.fenvatec.oneapp.core.shared.ui.view.ErrorView
import de.fenvatec.oneapp.core.shared.ui.view.OneButtonView
import de.fenvatec.oneapp.core.shared.ui.view.OneSwipeRefreshLayout
import de.fenvatec.oneapp.core.shared.ui.view.OneTextView
import org.koin.core.qualifier.named
import org.koin.dsl.module
import textsize.DeviceInfo
import view.ViewEventViewModel

val UiModule = module {
    factory<NavigationViewModel>(definition = PresenterViewModelDefinition)
    // Views are looked up by their class name and built from the inflater's context and attributes
    factory<View>(named(OneTextView::class.java.name)) { (context: Context, attrs: AttributeSet?) -> OneTextView(context, attrs) }
    // Parameters are destructured by position, so callers must pass the context first and the
    // attributes second.
    factory<View>(named(OneButtonView::class.java.name)) { (context: Context, attrs: AttributeSet?) -> OneButtonView(context, attrs) }
    // The lookup key is the shared ErrorView class name, but the instance built is ErrorViewImpl.
    // This lambda, like the next two, declares attrs as non-null, unlike OneTextView,
    // OneButtonView and ContextImageView.
    factory<View>(named(ErrorView::class.java.name)) { (context: Context, attrs: AttributeSet) -> ErrorViewImpl(context, attrs) }
    factory<View>(named(EmptyStateView::class.java.name)) { (context: Context, attrs: AttributeSet) -> EmptyStateViewImpl(context, attrs) }
    // Requests keyed by OneSwipeRefreshLayout receive a ThemedSwipeRefreshLayout.
    factory<View>(named(OneSwipeRefreshLayout::class.java.name)) { (context: Context, attrs: AttributeSet) -> ThemedSwipeRefreshLayout(context, attrs) }
    factory<View>(named(ContextImageView::class.java.name)) { (context: Context, attrs: AttributeSet?) -> ContextImageView(context, attrs) }
    factory<SpannableFormatter>(definition = ContextFactoryDefinition)
    // Although registered as a factory, LinkMovementMethod.getInstance returns a shared instance,
    // so every lookup yields the same object.
    factory<MovementMethod> { LinkMovementMethod.getInstance() }
    // Single means one provider per Koin container; all consumers see the same instance.
    single<CurrentActivityProvider>(definition = AppSingleDefinition)
    factory<ApiService>(definition = ServiceFactoryDefinition)
    // Moshi is shared as a single, so every consumer gets the same configured instance.
    single<Moshi>(definition = JsonMoshiDefinition)
    single<DeviceInfo>(definition = StorageSingleDefinition)
    factory<BaseSettingsFragment>(definition = ListFragmentDefinition)
    factory<WaitingDialog>(definition = DetailFragmentDefinition)
    factory<BaseFragment>(definition = HomeFragmentDefinition)
    factory<ViewEventViewModel>(definition = SettingsViewModelDefinition)
    factory<ViewFactory>(definition = ActivityFactoryDefinition)
}
