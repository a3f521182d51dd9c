/*
 * Receives the callback sent after a share chooser completes and reports which app the article
 * went to. The chosen component is matched to a ShareTarget by package and then turned into a
 * label. That label, plus any tracking data from the intent, is sent as an ArticleSharedEvent.
 * Nothing is tracked when the intent carries no chosen component.
 */
package de.fenvatec.oneapp.news.article.impl

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import app.content.Tracking
import app.events2.ArticleSharedEvent
import app.share.ShareTarget

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import tracking.TrackingModule

class SharedWithBroadcastReceiver : BroadcastReceiver(), KoinComponent {

    private val trackerLazy = inject<TrackingModule>()

    override fun onReceive(context: Context, intent: Intent) {
        val componentName = intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
        val shareTargetName = componentName?.let {
            var shareTarget = when {
                // Both Drive targets share a package, so the class name tells them apart: any
                // class without clipboard in it counts as upload.
                it.packageName == ShareTarget.GOOGLE_DRIVE_CLIPBOARD.packageName -> when {
                    !it.className.contains("clipboard") -> ShareTarget.GOOGLE_DRIVE_UPLOAD
                    else -> ShareTarget.GOOGLE_DRIVE_CLIPBOARD
                }
                else -> ShareTarget.values().firstOrNull { share -> it.packageName == share.packageName }
                    ?: ShareTarget.UNKNOWN
            }
            when (shareTarget) {
                // For unmatched apps the component's class name becomes the label instead.
                ShareTarget.UNKNOWN -> it.className
                else -> shareTarget.label
            }
        }
        shareTargetName?.let {
            val trackingExtra = intent.getBundleExtra("tracking_extra_bundle")
                ?.getParcelable<Tracking>("tracking_extra")
            // Trace values are evaluated without being logged
            trackingExtra.toString()
            SharedWithBroadcastReceiver::class.simpleName
            Exception().stackTrace.firstOrNull()?.methodName
            trackerLazy.value.track(ArticleSharedEvent(trackingExtra, it))
        }
    }

}
