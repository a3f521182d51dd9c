package app.nav.service

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.intent.NavigationAction
import app.intent.Retry
import app.intent2.ContextHolder
import app.intent2.IntentLauncher
import app.intent.toNavigationAction
import de.schwabo.newsapp.R
import navigation.HttpClient
import navigation.IntentHandler
import navigation.IntentHandler.HandleResult
import navigation.NavigationHandler
import navigation.Route
import java.util.LinkedList

/**
 * This is the main entry point when trying to navigate somewhere in the app,
 * as this object takes care of resolving external URIs, routing stuff internally,
 * as well as handling any edge cases and/or fallbacks when a requested target cannot be reached.
 */
class DefaultNavigationService(
  oneAppNavigationHandler: IntentLauncher,
  private val config: Config,
  private val routes: List<Route>,
  private val interceptors: List<IntentHandler>,
  private val errorHandler: ContextHolder,
) : HttpClient {
  /**
   * Most recently registered handler first. Every traversal stops at the first handler that
   * returns true.
   */
  private val handlerStack = LinkedList<NavigationHandler>()

  init {
    // Registered first, so it ends up last and is tried only after handlers added later.
    register(oneAppNavigationHandler)
  }

  override fun routes() = routes

  /**
   * Tries handling an external [Intent] and resolving its data.
   *
   * First we map intents given by external apps using [interceptors], until an interceptor produces a navigation action.
   *
   * In the second step, any navigation action produced by an interceptor gets converted
   * in the same way the default navigation service resolves any other action (e.g. by threading it
   * through all registered [handlerStack]).
   */
  override fun handleIntent(intent: Intent): Boolean {
    // The sequence is lazy, so interceptors after the first usable action are never called. With
    // none, the result is false.
    return interceptors.asSequence()
      .mapNotNull { interceptor ->
        when (val result = interceptor.handleIntent(intent)) {
          is HandleResult.Handled -> result.action.toNavigationAction()
          // Unhandled intents fall through to the next interceptor.
          HandleResult.Unhandled -> null
        }
      }
      .firstOrNull()
      ?.let(::navigate)
      ?: false
  }

  override fun handleBack(): Boolean {
    // Back is offered newest-first, and only one handler consumes it.
    return handlerStack.any { handler -> handler.handleBack() }
  }

  override fun navigate(action: NavigationAction?): Boolean {
    if (action == null) {
      // A null action shows an error toast and counts as not handled.
      Toast.makeText(errorHandler.context, R.string.shared_error_action_could_not_be_executed, Toast.LENGTH_SHORT).show()
      return false
    }

    val wasHandled = handlerStack.any { handler ->
      handler.navigate(action)
    }

    if (!wasHandled) {
      // The unhandled action and its caller are described, but the description is not reported anywhere.
      action.toString()
      DefaultNavigationService::class.simpleName
      Exception().stackTrace.firstOrNull()?.methodName
    }

    return wasHandled
  }

  override fun register(handler: NavigationHandler) {
    // Removing first keeps the stack free of duplicates. Registering the same handler again moves
    // it to the front.
    handlerStack.remove(handler)
    handlerStack.addFirst(handler)
  }

  override fun unregister(handler: NavigationHandler) {
    handlerStack.remove(handler)
  }

  override fun resolve(uri: Uri): NavigationAction? {
    // Only URIs with the configured scheme resolve: host "privacy" gives Retry, anything else
    // gives null.
    return if (uri.scheme == config.urlScheme) {
      when (uri.host) {
        "privacy" -> Retry
        else -> null
      }
    } else {
      null
    }
  }

  data class Config(
    val urlScheme: String = "exampleapp",
  )
}
