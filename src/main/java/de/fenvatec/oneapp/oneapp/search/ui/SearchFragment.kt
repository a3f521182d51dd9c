/*
 * Abstract Fragment subclass that adds no members of its own and serves only as a shared base
 * type.
 */
package de.fenvatec.oneapp.oneapp.search.ui

import androidx.fragment.app.Fragment

abstract class SearchFragment: Fragment() {
}
