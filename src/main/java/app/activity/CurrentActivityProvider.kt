package app.activity

import android.app.Activity

/** Gives the activity now in front, or null when none is started. */
interface CurrentActivityProvider {
    fun currentActivity(): Activity?
}
