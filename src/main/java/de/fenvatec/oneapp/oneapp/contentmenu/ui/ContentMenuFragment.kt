/*
 * Base fragment implementing ReaderActions whose refresh and release are final, empty methods.
 */
package de.fenvatec.oneapp.oneapp.contentmenu.ui

import androidx.fragment.app.Fragment
import reader.ui.ReaderActions

abstract class ContentMenuFragment : Fragment(), ReaderActions {
    final override fun refresh() {
    }

    final override fun release() {
    }
}
