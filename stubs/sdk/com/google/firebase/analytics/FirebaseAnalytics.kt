// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which no registry here
// serves. It sends nothing: it records what the app gives it, so a run or a test can read it back.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseAnalytics private constructor() {
    /** Logged events in order: name with the bundle as given (default parameters merged in); the app logs from any thread. */
    val events: MutableList<Pair<String, Bundle?>> = CopyOnWriteArrayList()
    val userProperties = mutableMapOf<String, String?>()
    var userId: String? = null
        private set
    var collectionEnabled = true
        private set
    var defaultEventParameters: Bundle? = null
        private set
    private val appInstanceId = UUID.randomUUID().toString()

    fun setDefaultEventParameters(parameters: Bundle?) {
        defaultEventParameters = parameters
    }

    fun getAppInstanceId(): Task<String> = Tasks.forResult(appInstanceId)

    fun logEvent(name: String, params: Bundle?) {
        if (!collectionEnabled) return
        val merged = defaultEventParameters?.let { d -> Bundle(d).also { b -> params?.let { b.putAll(it) } } } ?: params
        events += name to merged
    }

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    fun setUserId(id: String?) {
        userId = id
    }

    fun setUserProperty(name: String, value: String?) {
        userProperties[name] = value
    }

    companion object {
        private var instance: FirebaseAnalytics? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): FirebaseAnalytics =
            instance ?: FirebaseAnalytics().also { instance = it }
    }
}
