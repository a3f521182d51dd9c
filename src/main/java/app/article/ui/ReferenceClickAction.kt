/*
 * Click callback that forwards the wrapped text link's reference to the supplied handler when
 * invoked.
 */
package app.article.ui

import app.content.ArticleReference
import app.content.TextLink

internal class ReferenceClickAction(
    val onReferenceClick: (ArticleReference) -> Unit,
    private val reference: TextLink
) :
    () -> Unit {
    override fun invoke() {
        onReferenceClick(reference.reference)
    }
}
