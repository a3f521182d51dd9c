/*
 * Default text-click callback for body renderers; it ignores the inline it gets.
 */
package app.embed

import app.content.TextInline

val NoOpReferenceHandler: (TextInline) -> Unit = {}
