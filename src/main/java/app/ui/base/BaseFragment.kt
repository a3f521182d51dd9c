/*
 * Abstract DialogFragment with no members of its own, for fragments to extend.
 */
package app.ui.base

import androidx.fragment.app.DialogFragment

abstract class BaseFragment : DialogFragment()
