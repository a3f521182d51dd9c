package app.reference

import app.content.ArticleReference
import de.fenvatec.oneapp.core.shared.data.model.ApiReference

/**
 * The reverse of ApiReference.toReference, for writing a config back as JSON; the unknown
 * reference goes back as a native one without id.
 */
fun toApiReference(reference: ArticleReference): ApiReference = when (reference) {
    is ArticleReference.WebReference -> ApiReference.Web(reference.type, reference.href, reference.isTrusted)
    is ArticleReference.MailToReference -> ApiReference.MailTo(reference.type, reference.href)
    is ArticleReference.NativeReference -> ApiReference.Native(reference.type, reference.id)
    ArticleReference.UnknownReference -> ApiReference.Native(reference.type, null)
}
