/*
 * Returns the fragment's arguments Bundle on each call, throwing IllegalStateException when none
 * are set.
 */
package articleview

import androidx.fragment.app.Fragment

private class FragmentArgumentsProvider(private val fragment: Fragment) : (() -> Any) {
  override fun invoke(): Any {
    return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
  }
}
