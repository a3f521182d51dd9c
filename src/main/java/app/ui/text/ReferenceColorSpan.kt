/*
 * A foreground color span that also carries the article reference it links to.
 */
package app.ui.text

import android.text.style.ForegroundColorSpan
import app.content.ArticleReference

class ReferenceColorSpan(
  val ref: ArticleReference,
  color: Int
) : ForegroundColorSpan(color)
