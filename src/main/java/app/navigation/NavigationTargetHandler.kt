/*
 * Turns navigation actions into NavController navigations and reports whether one happened. Each
 * handled action builds its destination from its own fields, using generated direction objects, a
 * raw action id or ActionOnlyNavDirections. It runs navigate inside tryNavigate, so a destination
 * missing from the current graph yields false instead of a crash. Actions without a branch return
 * false without touching the controller.
 */
package app.navigation

import androidx.core.os.bundleOf
import ads.toBundle
import app.intent.BuyProduct
import app.intent.Call
import app.intent.Cancel
import app.intent.CopyText
import app.intent.Delete
import app.intent.NavigationAction
import app.intent.OpenUrl
import app.intent.Refresh
import app.intent.Settings2
import app.intent.ShareLink
import app.navigation.args.ToAuthorDestination
import app.navigation.args2.ToArticle
import app.navigation.links.ToDepartment
import app.navigation.links.ToTopic
import app.screenstate.ProductScreen
import de.schwabo.newsapp.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import pg.Route
import webview.navargs.ToWebView

class NavigationTargetHandler : Route {
    override fun navigate(target: NavigationAction, navController: NavController): Boolean {
        return when (target) {
            is OpenUrl -> {
                // The article destination receives the action's url, and the next two branches
                // likewise pass phone and text as their single argument.
                tryNavigate { navController.navigate(ToArticle(target.url)) }
            }

            is Call -> {
                tryNavigate { navController.navigate(ToDepartment(target.phone)) }
            }

            is CopyText -> {
                tryNavigate { navController.navigate(ToTopic(target.text)) }
            }

            is Settings2 -> {
                // The argument Bundle is null, so only the action id selects the destination.
                tryNavigate { navController.navigate(R.id.to_font_size, null) }
            }

            is Refresh -> {
                tryNavigate { navController.navigate(ToAuthorDestination(target.query)) }
            }

            is Delete -> {
                tryNavigate { navController.navigate(ActionOnlyNavDirections(R.id.to_settings)) }
            }

            is Cancel -> {
                tryNavigate { navController.navigate(ActionOnlyNavDirections(R.id.to_onboarding)) }
            }

            is BuyProduct -> {
                // Without a product the screen gets a null Bundle; with one, the "firebase" and
                // "ivw" keys hold their converted bundles or null.
                tryNavigate {
                    navController.navigate(
                        ProductScreen(
                            target.productId,
                            target.product?.let { product ->
                                bundleOf(
                                    "firebase" to product.firebase?.toBundle(),
                                    "ivw" to product.ivw?.toBundle(),
                                )
                            }
                        )
                    )
                }
            }

            is ShareLink -> {
                // Share links with a hidden icon are rejected before any navigation is tried.
                if (!target.showIcon)
                    return false
                tryNavigate {
                    // showLabel sets enableWebViewNavigation, and tag is passed positionally as
                    // the third argument.
                    navController.navigate(
                        ToWebView(url = target.href, toolbarTitle = target.label, target.tag, enableWebViewNavigation = target.showLabel)
                    )
                }
            }

            else -> {
                false
            }
        }
    }

    /**
     * No graph setup is done, and the destination graph is ignored.
     */
    override fun setup(navController: NavController, destination: NavGraph) {

    }

    override fun supportedScreenIds(): Set<Int> {
        return setOf(R.id.article_detail)
    }

    // Runs the navigation call; an IllegalArgumentException from it makes the result false.
    private inline fun tryNavigate(navigate: () -> Unit): Boolean {
        return try {
            navigate()
            true
        } catch (e: IllegalArgumentException) {
            false
        }
    }

}
