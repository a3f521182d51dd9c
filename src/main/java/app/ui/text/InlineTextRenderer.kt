/*
 * Builds one styled string from a TextBlock by running each inline through InlineStyleMapper and
 * joining the results with no separators. Link spans share one theme color, resolved lazily on
 * first use.
 */
package app.ui.text

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import app.content.TextBlock
import app.theme.resolveColor
import app.ui3.SpannableFormatter
import de.schwabo.newsapp.R

class InlineTextRenderer(context: Context): SpannableFormatter {
  val linkColorLazy = lazy {
    context.theme.resolveColor(R.attr.oneColorLink1)
  }

  override fun format(textBlock: TextBlock): SpannableString {
    val list = textBlock.content
    val mapAndSetSpan = InlineStyleMapper(this)

    val string = SpannableStringBuilder().apply {
      list.joinTo(
        this, "", "", "",
        -1, "...", mapAndSetSpan
      )
    }

    return SpannableString(string)
  }

}
