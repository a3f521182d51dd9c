// Stand-in for com.adjust.sdk.AdjustConfig of the Adjust SDK (not served): holds what the app sets.
package com.adjust.sdk

import android.content.Context

class AdjustConfig(val context: Context, val appToken: String, val environment: String) {
    var logLevel: LogLevel = LogLevel.INFO
        private set
    var delayStart = 0.0
        private set
    var onAttributionChangedListener: OnAttributionChangedListener? = null
        private set

    fun setLogLevel(logLevel: LogLevel) {
        this.logLevel = logLevel
    }

    fun setDelayStart(delayStart: Double) {
        this.delayStart = delayStart
    }

    fun setOnAttributionChangedListener(listener: OnAttributionChangedListener?) {
        onAttributionChangedListener = listener
    }

    companion object {
        const val ENVIRONMENT_SANDBOX = "sandbox"
        const val ENVIRONMENT_PRODUCTION = "production"
    }
}

// Stand-in for com.adjust.sdk.LogLevel (Adjust SDK, not served).
enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT, SUPPRESS }

// Stand-in for com.adjust.sdk.OnAttributionChangedListener (Adjust SDK, not served).
fun interface OnAttributionChangedListener {
    fun onAttributionChanged(attribution: AdjustAttribution?)
}

// Stand-in for com.adjust.sdk.AdjustAttribution (Adjust SDK, not served): the campaign fields.
class AdjustAttribution(
    @JvmField var network: String? = null,
    @JvmField var campaign: String? = null,
    @JvmField var adgroup: String? = null,
    @JvmField var creative: String? = null,
)
