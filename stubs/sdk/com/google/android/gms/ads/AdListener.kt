// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry serves: load callbacks.
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}

class LoadAdError(val code: Int, val message: String)

class AdSize(val width: Int, val height: Int)
