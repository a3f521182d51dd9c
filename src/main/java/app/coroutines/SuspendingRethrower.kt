package app.coroutines

import bj.ConfigResolver
import eu.h_2
import kc.ra_2
import qc.l0_2
import qc.m0_2
import qc.n0

object SuspendingRethrower : ConfigResolver, l0_2 {
  /**
   * Invokes [block] with [collector] and [exception]. A failure of [block] is rethrown,
   * with [exception] added to it as suppressed when it is a different throwable.
   */
  @JvmStatic
  suspend fun <T> invokeWithSuppressed(
    collector: h_2<T>,
    block: suspend (h_2<T>, Throwable?) -> Unit, exception: Throwable?
  ) {
    try {
      block.invoke(collector, exception)
    } catch (e: Throwable) {
      // Throwable.addSuppressed rejects null and rejects the throwable itself, so both cases are
      // skipped.
      if (exception != null && exception !== e) {
        e.addSuppressed(exception)
      }
      // Always rethrows the failure of block; exception only rides along as suppressed.
      throw e
    }
  }

  override fun zza_2(): Any {
    val context: m0_2 = n0.c
    return ra_2.I.zza().f()
  }
}
