// Stand-in for the Sourcepoint consent SDK (com.sourcepoint.cmplibrary, not served here). It shows a plain
// consent message (accept all / reject all: every vendor of its vendor list granted or refused) in the activity,
// keeps the user's choice on the device and reports it back through SpClient; once a choice is stored,
// loadMessage answers from it without a dialog.
package com.sourcepoint.cmplibrary

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.sourcepoint.cmplibrary.creation.SpConfig
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.PMTab
import com.sourcepoint.cmplibrary.model.exposed.ActionType
import com.sourcepoint.cmplibrary.model.exposed.GDPRConsent
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import com.sourcepoint.cmplibrary.model.exposed.SPGDPRConsent
import java.util.UUID

class SpConsentLib(
    private val activity: Activity,
    private val config: SpConfig,
    private val client: SpClient,
) {
    private val main = Handler(Looper.getMainLooper())
    private val prefs = activity.getSharedPreferences("sp_consent_" + config.propertyName, Context.MODE_PRIVATE)
    private var disposed = false

    /** Answers the stored choice, or shows the consent message if the user has made none. */
    fun loadMessage() {
        main.post {
            if (disposed) return@post
            val stored = storedConsent()
            if (stored != null) client.onConsentReady(stored) else client.onUIReady(messageView(false))
        }
    }

    /** Shows the message again so the user can change the choice; closing it keeps the stored one. */
    fun loadPrivacyManager(pmId: String, pmTab: PMTab, campaignType: CampaignType) {
        main.post { if (!disposed) client.onUIReady(messageView(true)) }
    }

    /** Grants the given vendors and categories on top of the stored choice. */
    fun customConsentGDPR(vendors: List<String?>, categories: List<String>, success: (SPConsents?) -> Unit) {
        val old = storedConsent()?.gdpr?.consent
        val grants = (old?.grants ?: emptyMap()) + vendors.filterNotNull().associateWith { true }
        val accepted = ((old?.acceptedCategories ?: emptyList()) + categories).distinct()
        success(store(old?.consentedAll ?: false, grants, accepted))
    }

    fun showView(view: View) {
        activity.addContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun removeView(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    fun dispose() {
        disposed = true
        main.removeCallbacksAndMessages(null)
    }

    private fun messageView(privacyManager: Boolean): View {
        val layout = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(48, 48, 48, 48)
            isClickable = true
        }
        layout.addView(TextView(activity).apply { text = "Privacy settings" })
        layout.addView(TextView(activity).apply {
            text = "We and our partners use cookies and similar technologies. You can accept or reject all."
        })
        fun button(label: String, action: ActionType) = layout.addView(Button(activity).apply {
            text = label
            setOnClickListener { choose(layout, action) }
        })
        button("Accept all", ActionType.ACCEPT_ALL)
        button("Reject all", ActionType.REJECT_ALL)
        if (privacyManager) button("Close", ActionType.PM_DISMISS)
        return layout
    }

    private fun choose(view: View, action: ActionType) {
        client.onAction(view, action)
        client.onUIFinished(view)
        when (action) {
            ActionType.ACCEPT_ALL -> client.onConsentReady(store(true, vendorList.associateWith { true }, emptyList()))
            ActionType.REJECT_ALL -> client.onConsentReady(store(false, vendorList.associateWith { false }, emptyList()))
            else -> Unit
        }
    }

    private fun store(all: Boolean, grants: Map<String, Boolean>, categories: List<String>): SPConsents {
        val uuid = prefs.getString("uuid", null) ?: UUID.randomUUID().toString()
        prefs.edit()
            .putString("uuid", uuid)
            .putBoolean("consentedAll", all)
            .putStringSet("grants", grants.filterValues { it }.keys)
            .putStringSet("categories", categories.toSet())
            .apply()
        // As a TCF v2 CMP does, the choice also goes to the IAB keys in the default preferences, read by
        // other SDKs (IVW): all vendors and purposes, or none.
        activity.getSharedPreferences(activity.packageName + "_preferences", Context.MODE_PRIVATE).edit()
            .putInt("IABTCF_gdprApplies", 1).putInt("IABTCF_PolicyVersion", 2).putString("IABTCF_TCString", "local-$uuid-$all")
            .putString("IABTCF_VendorConsents", if (all) "1".repeat(1000) else "")
            .putString("IABTCF_PurposeConsents", if (all) "1".repeat(10) else "")
            .apply()
        return SPConsents(SPGDPRConsent(GDPRConsent(uuid, all, grants, categories)))
    }

    private fun storedConsent(): SPConsents? {
        val uuid = prefs.getString("uuid", null) ?: return null
        val grants = prefs.getStringSet("grants", emptySet())!!.associateWith { true }
        val categories = prefs.getStringSet("categories", emptySet())!!.toList()
        return SPConsents(SPGDPRConsent(GDPRConsent(uuid, prefs.getBoolean("consentedAll", false), grants, categories)))
    }
}
