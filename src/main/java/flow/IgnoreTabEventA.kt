package flow

import xd.e_2

/**
 * A no-op handler for a tab callback that the listener does not need.
 */
public object IgnoreTabEventA : (e_2.f_2) -> Unit {
    override fun invoke(p1: e_2.f_2) {

    }
}
