/*
 * Builds a share chooser that sends the subject and body to mail apps and only the link to other
 * apps, and attaches a broadcast callback that carries the tracking data. createIntent asks the
 * PackageManager which activities can handle a send, wraps the chosen ones in labeled explicit
 * intents, and passes them to Intent.createChooser as initial intents. On API 29 and above the
 * chooser targets the link intent and excludes mail components already offered. Below that, the
 * code builds the whole target list itself and returns null when nothing resolves.
 */
package app.share

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.LabeledIntent
import android.content.pm.ResolveInfo
import android.os.Build
import androidx.core.os.bundleOf
import app.content.Tracking
import app.navigation.args2.IntentFactory
import de.fenvatec.oneapp.news.article.impl.SharedWithBroadcastReceiver
import java.util.UUID

class ShareIntentFactory(private val context: Context) : IntentFactory {

    /**
     * Mail apps whose package names lack "mail": "com.google.android.gm" fails the substring test
     * in createIntent, so it is matched through this list.
     */
    private val mailPackages =
        listOf("com.google.android.gm", "com.microsoft.office.outlook")

    override fun createIntent(
        subject: String,
        body: String,
        link: String,
        tracking: Tracking?
    ): Intent? {
        val targetShareIntent: Intent?
        if (Build.VERSION.SDK_INT >= 29) {
            var shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            // This generic target carries only the link, so apps other than mail apps receive no
            // subject or body.
            shareIntent.putExtra(Intent.EXTRA_TEXT, link)
            shareIntent.type = "text/plain"

            val packageManager = context.packageManager
            val resolveInfoList: List<ResolveInfo> = packageManager.queryIntentActivities(shareIntent, 0)
            val targetedShareIntents = ArrayList<LabeledIntent>()
            val excludeList = ArrayList<ComponentName>()

            for (resolveInfo in resolveInfoList) {
                val packageName: String = resolveInfo.activityInfo.packageName
                // Mail test: "com.example.mymail" matches by substring, while
                // "com.microsoft.office.outlook" matches only through mailPackages.
                if (packageName.contains("mail") || mailPackages.contains(packageName)) {
                    val intent = Intent()
                    intent.setPackage(packageName)
                    // An explicit component makes the labeled entry open exactly the resolved
                    // activity, with the subject and body.
                    intent.setComponent(
                        ComponentName(
                            packageName,
                            resolveInfo.activityInfo.name
                        )
                    )
                    intent.action = Intent.ACTION_SEND
                    intent.putExtra(Intent.EXTRA_SUBJECT, subject)
                    intent.putExtra(Intent.EXTRA_TEXT, body)
                    intent.type = "text/plain"
                    targetedShareIntents.add(
                        LabeledIntent(
                            intent,
                            packageName,
                            resolveInfo.loadLabel(packageManager),
                            resolveInfo.icon
                        )
                    )
                    // Excluding the same component keeps a mail app from showing twice: once with
                    // subject and body, and once as a link-only target.
                    excludeList.add(ComponentName(packageName, resolveInfo.activityInfo.name))
                }
            }

            // The chooser's target is the link intent, and picking any entry also sends the
            // callback sender.
            targetShareIntent = Intent.createChooser(shareIntent, null, createCallbackSender(tracking))
            targetShareIntent.putExtra(
                Intent.EXTRA_INITIAL_INTENTS,
                targetedShareIntents.toTypedArray()
            )

            if (Build.VERSION.SDK_INT >= 24) {
                targetShareIntent.putExtra(
                    Intent.EXTRA_EXCLUDE_COMPONENTS,
                    excludeList.toTypedArray()
                )
            }

        } else {
            val mailIntent = Intent()
            mailIntent.action = Intent.ACTION_SEND
            mailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
            mailIntent.putExtra(Intent.EXTRA_TEXT, body)
            // The message/rfc822 type limits this query to activities that declare they handle
            // mail.
            mailIntent.type = "message/rfc822"

            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(Intent.EXTRA_TEXT, link)
            shareIntent.type = "text/plain"

            val packageManager = context.packageManager

            val resInfo: List<ResolveInfo> =
                packageManager.queryIntentActivities(mailIntent, 0)
            val resInfoShareList: List<ResolveInfo> =
                packageManager.queryIntentActivities(shareIntent, 0)
            val intentList = ArrayList<LabeledIntent>()
            val packageNameList = ArrayList<String>()

            for (info in resInfo) {
                val packageName: String = info.activityInfo.packageName
                // WhatsApp is kept out of the mail list even when it resolves the rfc822 intent.
                if (packageName.contains("whatsapp")) {
                    continue
                }
                // The same mailIntent instance gets a new component and package for each resolver
                // before it is wrapped.
                mailIntent.component = ComponentName(packageName, info.activityInfo.name)
                mailIntent.setPackage(packageName)
                intentList.add(
                    LabeledIntent(
                        mailIntent,
                        packageName,
                        info.loadLabel(packageManager),
                        info.icon
                    )
                )
                packageNameList.add(packageName)
            }

            for (info in resInfoShareList) {
                val packageName = info.activityInfo.packageName
                // Skips packages already listed. A package that handles both intents appears once,
                // as a mail target, and a package with several send activities keeps only the
                // first.
                if (packageNameList.contains(packageName)) {
                    continue
                }
                shareIntent.component = ComponentName(packageName, info.activityInfo.name)
                shareIntent.setPackage(packageName)
                intentList.add(
                    LabeledIntent(
                        shareIntent,
                        packageName,
                        info.loadLabel(packageManager),
                        info.icon
                    )
                )
                packageNameList.add(packageName)
            }

            // The result is null when neither query resolved any activity, so callers must handle
            // a null intent.
            targetShareIntent = if (intentList.isNotEmpty()) {
                val initialIntent = Intent()
                // The chooser's own target is an empty intent, so the offered entries are the
                // labeled intents in EXTRA_INITIAL_INTENTS.
                Intent.createChooser(initialIntent, null, createCallbackSender(tracking))
                    .putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toTypedArray())
            } else {
                null
            }
        }

        return targetShareIntent
    }

    /**
     * Builds a broadcast to SharedWithBroadcastReceiver that nests the tracking, which may be
     * null, as "tracking_extra" in a bundle under "tracking_extra_bundle". The request code is the
     * hash of a random UUID, so separate calls almost always get distinct PendingIntents, and
     * FLAG_UPDATE_CURRENT does not overwrite another share's tracking. FLAG_MUTABLE lets the
     * system add the chosen component when it sends the intent.
     */
    fun createCallbackSender(tracking: Tracking?): IntentSender = PendingIntent.getBroadcast(
        context,
        UUID.randomUUID().hashCode(),
        Intent(context, SharedWithBroadcastReceiver::class.java)
            .putExtra("tracking_extra_bundle", bundleOf("tracking_extra" to tracking)),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
    ).intentSender
}
