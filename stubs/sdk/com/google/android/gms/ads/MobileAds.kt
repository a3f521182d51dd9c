// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry serves: the SDK's
// start and its request configuration (test devices). Ads themselves show a plain placeholder.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    private var requestConfiguration = RequestConfiguration.Builder().build()
    var isInitialized = false
        private set

    fun setRequestConfiguration(configuration: RequestConfiguration) {
        requestConfiguration = configuration
    }

    fun getRequestConfiguration(): RequestConfiguration = requestConfiguration

    /** Starts the SDK once; the listener hears that it is ready. */
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        isInitialized = true
        listener.onInitializationComplete(InitializationStatus(emptyMap()))
    }

    fun interface OnInitializationCompleteListener {
        fun onInitializationComplete(status: InitializationStatus)
    }

    class InitializationStatus(val adapterStatusMap: Map<String, Any>)
}

class RequestConfiguration private constructor(val testDeviceIds: List<String>) {
    class Builder {
        private var testDeviceIds: List<String> = emptyList()
        fun setTestDeviceIds(ids: List<String>?) = apply { testDeviceIds = ids.orEmpty().toList() }
        fun build() = RequestConfiguration(testDeviceIds)
    }
}
