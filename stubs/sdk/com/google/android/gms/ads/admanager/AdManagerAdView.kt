// Stand-in for Google Mobile Ads (com.google.android.gms.ads.admanager), which no registry serves:
// the ad view shows a plain placeholder of the first requested size and reports it loaded.
package com.google.android.gms.ads.admanager

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize

class AdManagerAdRequest private constructor(val customTargeting: Map<String, String>) {
    class Builder {
        private val targeting = LinkedHashMap<String, String>()
        fun addCustomTargeting(key: String, value: String): Builder = apply { targeting[key] = value }
        fun build() = AdManagerAdRequest(targeting.toMap())
    }
}

class AdManagerAdView(context: Context) : FrameLayout(context) {
    var adListener: AdListener? = null
    private var adUnitId: String? = null
    var adSizes: Array<out AdSize> = emptyArray()
        private set

    fun setAdUnitId(id: String?) {
        adUnitId = id
    }

    fun setAdSizes(vararg sizes: AdSize) {
        adSizes = sizes
    }

    /**
     * Loads whether or not the view is attached, as the ads service does, and answers on the main looper after
     * about an ad server's round trip (the listener is the one set by then).
     */
    fun loadAd(request: AdManagerAdRequest) {
        Handler(Looper.getMainLooper()).postDelayed({
            removeAllViews()
            val density = resources.displayMetrics.density
            val size = adSizes.firstOrNull()
            addView(TextView(context).apply {
                text = "Ad " + (adUnitId ?: "")
                setBackgroundColor(Color.LTGRAY)
            }, LayoutParams(
                size?.let { (it.width * density).toInt() } ?: LayoutParams.MATCH_PARENT,
                size?.let { (it.height * density).toInt() } ?: LayoutParams.WRAP_CONTENT,
            ))
            adListener?.onAdLoaded()
        }, 500)
    }
}
