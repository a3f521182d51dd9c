/*
 * An abstract base Fragment with no members of its own, meant for subclassing.
 */
package de.fenvatec.oneapp.oneapp.webview.ui

import androidx.fragment.app.Fragment

abstract class WebViewFragment : Fragment()
