package articleview

import androidx.fragment.app.Fragment

/**
 * Fragments implement ViewModelStoreOwner, so the casts callers apply to this value succeed.
 */
private class FragmentOwnerProvider(private val fragment: Fragment) : (() -> Any) {
  override fun invoke(): Any {
    // Return the receiving Fragment as a ViewModelStoreOwner
    return fragment
  }
}
