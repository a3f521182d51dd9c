package de.schwabo.newsapp

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.build.BuildSettings
import newsapp.server.ContentServer

/**
 * Starts the stand-in server and points the app at it. Call it from @BeforeClass: the app's Koin builds
 * Retrofit from the setting when the app starts, before a test's own code runs.
 */
fun startStandInServer(): ContentServer =
    ContentServer().start().also { System.setProperty(BuildSettings.BASE_URL_PROPERTY, it.baseUrl) }

fun ContentServer.stopStandIn() {
    stop()
    System.clearProperty(BuildSettings.BASE_URL_PROPERTY)
}

/** The button labelled [label] in this view's tree, if one shows. */
fun View.button(label: String): Button? = when {
    this is Button && text == label -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).button(label) }
    else -> null
}
