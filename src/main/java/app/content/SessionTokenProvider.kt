package app.content

import ads.nh0
import kc.ua_2
import qc.l0_2
import qc.n0

object SessionTokenProvider : l0_2 {

    @JvmField
    val DEFAULT_OPTIONS = nh0(0)

    override fun zza_2(): Any? {
        // reading the field initialises qc.n0 before the value is fetched
        n0.c
        return ua_2.I.zza().c()
    }
}
