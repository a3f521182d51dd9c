/*
 * Builds the consent guard view by inflating its layout into itself while it is being constructed.
 * The lazy binding comes from InitializeBinding. It inflates the layout, adds it as a child of
 * this view, checks that three required children exist, and then wraps the root in a
 * ConsentGuardViewBinding.
 */
package news.embed.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import de.schwabo.newsapp.R
import de.fenvatec.oneapp.core.shared.ui.view.OneButtonView
import de.fenvatec.oneapp.core.shared.ui.view.OneTextView
import de.fenvatec.oneapp.news.embed.ui.ConsentGuardView
import news.embed.binding.ConsentGuardViewBinding

internal class ConsentGuardBinder(
    context: Context, attrs: AttributeSet?
) : ConsentGuardView(context, attrs) {

    /**
     * This view is passed as the parent group, so the inflated layout ends up nested inside the
     * ConsentGuardView.
     */
    private val binding : ConsentGuardViewBinding by lazy(InitializeBinding(context, this))

    init {
        // Reading the lazy value forces inflation now. Without this line the layout would stay
        // unattached until something first reads the binding.
        binding
    }


    // Inflates the consent guard layout into the group and checks that its required views exist
    private class InitializeBinding(private val context: Context, private val group: ViewGroup) : () -> ConsentGuardViewBinding {
        override fun invoke() : ConsentGuardViewBinding {
            // Passing false for attachToRoot returns the inflated root itself, with layout params
            // taken from the group, so the next line has to add it explicitly.
            val view = LayoutInflater.from(context).inflate(de.schwabo.newsapp.R.layout.news_consent_guard, group, false)
            group.addView(view)

            // A missing child throws NullPointerException naming the resource id, so a layout
            // without any of these views fails during construction.
            val acceptConsent: OneButtonView? = ViewBindings.findChildViewById(view, R.id.acceptConsent)
            if (acceptConsent == null) {
                val missingId: String = view.resources.getResourceName(R.id.acceptConsent)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            val consentInfoHeadline: OneTextView? = ViewBindings.findChildViewById(view, R.id.consentInfoHeadline)
            if (consentInfoHeadline == null) {
                val missingId: String = view.resources.getResourceName(R.id.consentInfoHeadline)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            // This cast throws ClassCastException if the layout root is not a LinearLayout.
            val rootView : LinearLayout = view as LinearLayout
            val privacyNotice: OneTextView? = ViewBindings.findChildViewById(view, R.id.privacyNotice)
            if (privacyNotice == null) {
                val missingId: String = view.resources.getResourceName(R.id.privacyNotice)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            return ConsentGuardViewBinding(rootView)
        }
    }
}
