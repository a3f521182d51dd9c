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
import app.navigation.args2.ArticleRoute
import app.navigation.links.DepartmentRoute
import app.navigation.links.TopicRoute
import app.screenstate.ProductScreen
import de.schwabo.newsapp.R
import m4.a_2
import m4.l_2
import m4.w_2
import pg.Route
import webview.navargs.ToWebView

/**
 * Maps each supported NavigationAction onto one navigation call. The result is true only when that
 * call finished without an IllegalArgumentException. Unlisted actions give false.
 */
class NavigationTargetHandler : Route {
    override fun navigate(target: NavigationAction, navController: l_2): Boolean {
        return when (target) {
            is OpenUrl -> {
                tryNavigate { navController.n(ArticleRoute(target.url)) }
            }

            is Call -> {
                tryNavigate { navController.n(DepartmentRoute(target.phone)) }
            }

            is CopyText -> {
                tryNavigate { navController.n(TopicRoute(target.text)) }
            }

            is Settings2 -> {
                tryNavigate { navController.o(R.id.to_font_size, null) }
            }

            is Refresh -> {
                tryNavigate { navController.n(ToAuthorDestination(target.query)) }
            }

            is Delete -> {
                tryNavigate { navController.n(a_2(R.id.to_settings)) }
            }

            is Cancel -> {
                tryNavigate { navController.n(a_2(R.id.to_onboarding)) }
            }

            is BuyProduct -> {
                // When product is null, a null bundle is passed. Otherwise the "firebase" and
                // "ivw" keys are always present and hold null for a missing part.
                tryNavigate {
                    navController.n(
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
                // A link without its icon is refused before any navigation happens.
                if (!target.showIcon)
                    return false
                tryNavigate {
                    navController.n(
                        ToWebView(url = target.href, label = target.label, target.tag, showLabel = target.showLabel)
                    )
                }
            }

            else -> {
                // False tells the caller this handler did not act, so other handling can apply.
                false
            }
        }
    }

    override fun setup(navController: l_2, destination: w_2) {

    }

    override fun supportedScreenIds(): Set<Int> {
        // This handler reports support for the article detail screen only.
        return setOf(R.id.article_detail)
    }

    // Runs the navigation call; an IllegalArgumentException from it makes the result false.
    private inline fun tryNavigate(navigate: () -> Unit): Boolean {
        // Only IllegalArgumentException is turned into false. Every other exception reaches the
        // caller.
        return try {
            navigate()
            true
        } catch (e: IllegalArgumentException) {
            false
        }
    }

}
