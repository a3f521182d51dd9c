/*
 * A contract for converting a TextBlock into a SpannableString through format.
 */
package app.ui3

import android.text.SpannableString
import app.content.TextBlock

interface SpannableFormatter {

    fun format(block: TextBlock): SpannableString
}
