/*
 * Supplies the wrapped Fragment itself whenever invoked, as an untyped producer.
 */
package articleview

import androidx.fragment.app.Fragment

private class FragmentProvider(private val fragment: Fragment) : (() -> Any) {
  override fun invoke(): Any {
    return fragment
  }
}
