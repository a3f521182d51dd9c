/*
 * Base screen fragment for ReaderActions; release is a final no-op and refresh is an overridable
 * no-op.
 */
package app.base2

import androidx.fragment.app.Fragment
import reader.ui.ReaderActions

open abstract class BaseScreenFragment : Fragment(), ReaderActions {
    final override fun release() {

    }

    override fun refresh() {

    }

}
