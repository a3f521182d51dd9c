package app.base2

import androidx.fragment.app.DialogFragment

/**
 * Declares no members of its own beyond those of DialogFragment.
 */
open abstract class BaseWrapperFragment : DialogFragment() {
}
