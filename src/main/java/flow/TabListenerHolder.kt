/*
 * Implements TabConfigResolver and l0_2, with zza_2 returning ra_2.I.zza().a(). Its companion
 * holds shared default instances and an extension that wraps three tab callbacks in a
 * TabSelectionListener for an e_2.
 */
package flow

import kc.d9_2
import kc.e9_2
import kc.ra_2
import lu.TabConfigResolver
import qc.l0_2
import qc.m0_2
import qc.n0
import xd.e_2

class TabListenerHolder : TabConfigResolver, l0_2 {

  override fun zza_2(): Any {
    val context: m0_2 = n0.c
    return ra_2.I.zza().a()
  }

  companion object {
    @JvmField
    val tabSelectedDefault: d9_2 = d9_2()
    @JvmField
    val tabUnselectedDefault: e9_2 = e9_2()
    @JvmField
    val tabRegistrar = TabListenerHolder()
    @JvmField
    val tabRegistrarAlt = TabListenerHolder()

    @JvmStatic
    fun e_2.addTabListener(
      onTabSelected: ((e_2.d_2?) -> Unit)? = IgnoreTabEventA,
      onTabUnselected: (e_2.d_2?) -> Unit = IgnoreTabEventB,
      onTabReselected: (e_2.d_2?) -> Unit = IgnoreTabEventC,
    ): e_2.d_2 {
      // A null onTabSelected is replaced by IgnoreTabEventA, so the listener always receives three
      // non-null callbacks. The same listener handed to b is returned to the caller.
      return TabSelectionListener(onTabSelected ?: IgnoreTabEventA, onTabUnselected, onTabReselected).also {
        b(it)
      }
    }
  }
}
