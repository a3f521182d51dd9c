/*
 * Turns one TextInline into a SpannableString. Each recognized mark becomes a span over the
 * inline's whole text, so several marks stack on the same range and unrecognized marks add
 * nothing. InlineTextRenderer applies it to every inline of a block.
 */
package app.ui.text

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import app.content.ArticleReference
import app.content.NoContent
import app.content.TextInline
import app.content.TextNone
import app.content.TextPhone

class InlineStyleMapper(private val renderer: InlineTextRenderer): Function1<TextInline, SpannableString> {

  override fun invoke(textInline: TextInline): SpannableString {
      val string = SpannableString(textInline.text)

      val styles = textInline.marks.mapNotNull { style ->
        when  {
          style == TextNone -> StyleSpan(Typeface.BOLD)
          style == NoContent -> StyleSpan(Typeface.ITALIC)
          // Phone marks become a link whose reference is the number behind a tel: scheme, tinted
          // like any other link.
          style is TextPhone -> ReferenceColorSpan(
            ArticleReference.WebReference("tel:" + style.number, false),
            renderer.linkColorLazy.value
          )
          style is ArticleReference -> ReferenceColorSpan(
            style,
            renderer.linkColorLazy.value
          )
          else -> null
        }
      }
      styles.forEach {
        string.setSpan(it, 0, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      }
      return string
  }
}
