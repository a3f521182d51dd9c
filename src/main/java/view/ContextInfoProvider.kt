package view

import android.widget.TextView
import support.ContextLookup

internal class ContextInfoProvider(private val view: TextView) : () -> Any? {

  /**
   * Looks up on every invocation; nothing is cached between calls.
   */
  override operator fun invoke(): Any? = ContextLookup.fromContext(view.context)
}
