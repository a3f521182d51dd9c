/*
 * Abstract Fragment subtype that adds no members of its own.
 */
package app.ui.fragments

import androidx.fragment.app.Fragment

abstract class PageFragment : Fragment()
