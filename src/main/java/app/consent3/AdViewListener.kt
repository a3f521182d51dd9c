/*
 * Forwards each load outcome of an ad view to the session, marking that ad FAILED when loading
 * fails and SUCCESS once it loads.
 */
package app.consent3

import ads.model.Ad
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

internal class AdViewListener(
    private val session: SessionImpl,
    private val ad: Ad,
) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        session.updateAdState(ad, ConsentController.ConsentStatus.FAILED)
    }

    override fun onAdLoaded() {
        session.updateAdState(ad, ConsentController.ConsentStatus.SUCCESS)
    }
}
