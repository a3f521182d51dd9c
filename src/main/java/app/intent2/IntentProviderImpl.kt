/*
 * Maps navigation actions to Android intents, reading the latest config reference and theme choice
 * from two StateFlows kept hot in a PausingScope. Email and sharing intents are built directly or
 * through the IntentFactory, and a ShareLink becomes a Custom Tabs intent styled for the chosen
 * theme. Unmatched actions or missing data yield null, which IntentLauncher treats as not handled.
 */
package app.intent2

import android.content.Context
import android.content.Intent
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.net.toUri
import app.content.ArticleReference
import app.display.SettingsRepository
import app.intent.Dismiss
import app.intent.NavigationAction
import app.intent.OpenLink
import app.intent.PublishArticle
import app.intent.SendEmail
import app.intent.ShareLink
import app.navigation.JsonParser
import app.navigation.args2.IntentFactory
import app.pausing.PausingScope
import app.settings.ThemeChoice
import app.source.ContentSource
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class IntentProviderImpl(
    private val context: Context,
    configModule: ContentSource,
    private val shareIntentProvider: IntentFactory,
    themeProvider: SettingsRepository,
) : JsonParser {

    /**
     * Latest ArticleReference from the config source; it is null until the first emission arrives.
     */
    private val configFlow: StateFlow<ArticleReference?>

    /**
     * Latest theme choice; it starts as SYSTEM before the repository emits.
     */
    private val themeFlow: StateFlow<ThemeChoice?>

    init {
        val scope = PausingScope()

        // Eager sharing makes collection begin at construction, so value is already current when
        // intentFor reads it, with no subscriber needed.
        configFlow =
            MappedFlow(configModule.getEpisodes()).stateIn(
                scope,
                SharingStarted.Eagerly,
                null
            )

        themeFlow =
            themeProvider.observeTheme().stateIn(
                scope,
                SharingStarted.Eagerly,
                ThemeChoice.SYSTEM
            )
    }

    override fun intentFor(target: NavigationAction): Intent? {
        return when (target) {
            is OpenLink ->
                Intent(Intent.ACTION_SENDTO).apply {
                    data = target.href.toUri()
                }

            is Dismiss ->
                configFlow.value
                    ?.takeIf { it is ArticleReference.WebReference }
                    ?.let { (it as ArticleReference.WebReference).href }
                    ?.takeIf { it.isNotEmpty() }
                    ?.let {
                        // Reached only for a WebReference with a non-empty href; any other
                        // reference type, an empty href or a null value yields null.
                        Intent(Intent.ACTION_VIEW, it.toUri())
                    }

            is SendEmail ->
                Intent(Intent.ACTION_SENDTO).apply {
                    // A mailto: URI carries no address; the recipient goes in EXTRA_EMAIL as a
                    // one-element array.
                    data = "mailto:".toUri()
                    putExtra(Intent.EXTRA_EMAIL, arrayOf(target.email))
                    putExtra(Intent.EXTRA_SUBJECT, target.subject)
                    putExtra(Intent.EXTRA_TEXT, target.body)
                }

            is PublishArticle ->
                shareIntentProvider.createIntent(
                    subject = target.title,
                    body = target.summary,
                    link = target.link,
                    tracking = target.image
                )

            is ShareLink -> {
                if (target.showIcon) {
                    // IntentLauncher then returns false for this action.
                    null
                } else {
                    val choice = themeFlow.value
                    // Dark and light colors are both built up front, so the tab can follow
                    // whichever scheme is active.
                    val darkParams = ThemeColors.buildBarColors(context, dark = true)
                    val lightParams = ThemeColors.buildBarColors(context, dark = false)

                    CustomTabsIntent.Builder()
                        .apply {
                            // A null choice falls back to the system scheme, matching the flow's
                            // initial value.
                            val scheme = when (choice) {
                                ThemeChoice.SYSTEM, null -> CustomTabsIntent.COLOR_SCHEME_SYSTEM
                                ThemeChoice.LIGHT -> CustomTabsIntent.COLOR_SCHEME_LIGHT
                                ThemeChoice.DARK -> CustomTabsIntent.COLOR_SCHEME_DARK
                            }
                            setColorScheme(scheme)
                            setColorSchemeParams(CustomTabsIntent.COLOR_SCHEME_DARK, darkParams)
                            setColorSchemeParams(CustomTabsIntent.COLOR_SCHEME_LIGHT, lightParams)
                            // The light params also serve as defaults for any scheme without
                            // params of its own.
                            setDefaultColorSchemeParams(lightParams)
                        }
                        .build()
                        .intent
                        .apply {
                            // The URI is set on the built intent rather than passed to launchUrl,
                            // so the caller starts it like any other intent.
                            data = target.href.toUri()
                        }
                }
            }

            else -> null
        }
    }
}
