// Stand-in for the Adjust SDK (com.adjust.sdk:adjust-android), which no registry here serves.
// It sends nothing: it records the config, the enabled switch, the push token and the
// resume/pause calls it is given, so a run or a test can read them back.
package com.adjust.sdk

import android.content.Context

object Adjust {
    var config: AdjustConfig? = null
        private set
    var pushToken: String? = null
        private set
    var resumed = false
        private set
    private var enabled = true

    @JvmStatic
    fun onCreate(adjustConfig: AdjustConfig) {
        config = adjustConfig
    }

    @JvmStatic
    fun onResume() {
        resumed = true
    }

    @JvmStatic
    fun onPause() {
        resumed = false
    }

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /** Enabled once onCreate has been given a config and the switch is on. */
    @JvmStatic
    fun isEnabled(): Boolean = config != null && enabled

    @JvmStatic
    fun setPushToken(token: String?, context: Context) {
        pushToken = token
    }
}
