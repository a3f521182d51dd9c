/*
 * Supplies the email address, subject and body used to contact the app's support. The address
 * comes from the first emission of the content source's history. The body is a string resource
 * filled with app and device details. The user id is included only when the login repository
 * returns one.
 */
package app.settings.contact

import android.content.Context
import android.os.Build
import app.content.AppInfo
import app.content.ArticleReference
import app.settingsmenu.ConsentRepository
import app.source.ContentSource
import de.schwabo.newsapp.R
import java.util.Locale
import kotlinx.coroutines.flow.first
import login.LoginRepository

class ContactInfoProviderImpl(
    private val context: Context,
    private val loginModule: LoginRepository,
    private val configModule: ContentSource
) : ConsentRepository {

    override suspend fun getEmail(): String {
        val config = configModule.getHistory().first()
        // Only a MailToReference yields an address, e.g. "mailto:foo" becomes "foo"; any other
        // contact type or a null href gives "".
        return (config.contact as? ArticleReference.MailToReference)?.href?.removePrefix("mailto:")
            ?: ""
    }

    /**
     * Arguments fill the resource's placeholders in order: app id, subscription line, OS release,
     * manufacturer, model.
     */
    override suspend fun getText(): String =
        context.getString(
            R.string.settings_contact_text,
            AppInfo.instance.appId(context),
            subscriptionToken(),
            Build.VERSION.RELEASE,
            Build.MANUFACTURER.replaceFirstChar {
                // Capitalises only a lowercase first letter, using the default locale, e.g. "abc"
                // becomes "Abc"; other text is left unchanged.
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            },
            Build.MODEL.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }
        )

    override fun getSubject(): String = context.getString(R.string.settings_contact_subject)

    private suspend fun subscriptionToken(): String {
        val userId = loginModule.getUserId()
        // An empty result leaves no id line in the text; otherwise the id is followed by a blank
        // line.
        return if (userId.isNullOrEmpty()) ""
        else "App-ID: $userId\n\n"
    }
}
