/*
 * Inflates the fragment_text layout and builds a FragmentTextBinding from its root ScrollView and
 * two of its text views. It first looks up eleven child views by ID and requires all of them to
 * exist, even though only two go into the binding. If any are absent, it finds the first missing
 * ID in lookup order, turns it into its resource name and throws a NullPointerException carrying
 * that name.
 */
package app.mainnav

import android.view.LayoutInflater
import android.widget.ScrollView
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import de.schwabo.newsapp.R
import de.fenvatec.oneapp.baseapp.impl.databinding.FragmentTextBinding
import de.fenvatec.oneapp.core.shared.ui.view.OneButtonView
import de.fenvatec.oneapp.core.shared.ui.view.OneTextView

object TextBindingInflater : Function1<LayoutInflater, FragmentTextBinding> {
    override fun invoke(inflater: LayoutInflater): FragmentTextBinding {
        // Inflated with no parent and attachToRoot false, so the returned view is detached and the
        // caller is responsible for attaching it.
        val root = inflater.inflate(R.layout.fragment_text, null, false)
        val id = ViewBindings.findChildViewById<OneTextView>(root, R.id.dummy)
        val id2 = ViewBindings.findChildViewById<OneButtonView>(root, R.id.primaryButton)
        val id3 = ViewBindings.findChildViewById<OneButtonView>(root, R.id.primaryDeactivated)
        val id4 = ViewBindings.findChildViewById<OneButtonView>(root, R.id.secondaryButton)
        val id5 = ViewBindings.findChildViewById<OneButtonView>(root, R.id.secondaryButtonDeactivated)
        val id6 = ViewBindings.findChildViewById<OneTextView>(root, R.id.text)
        val id7 = ViewBindings.findChildViewById<OneButtonView>(root, R.id.textButton)
        val id8 = ViewBindings.findChildViewById<OneButtonView>(root, R.id.textButtonDeactivated)
        val id9 = ViewBindings.findChildViewById<OneButtonView>(root, R.id.underlinedTextButton)
        val id10 = ViewBindings.findChildViewById<OneButtonView>(root, R.id.underlinedTextButtonDeactivated)
        val guideline = ViewBindings.findChildViewById<Guideline>(root, R.id.vertical_guideline)
        // All eleven lookups must succeed. This check also smart-casts id and id6 to non-null for
        // the constructor call.
        if (id != null && id2 != null && id3 != null && id4 != null && id5 != null && id6 != null && id7 != null && id8 != null && id9 != null && id10 != null && guideline != null) {
            // Casting the root to ScrollView throws ClassCastException if the layout's top-level
            // view is of another type.
            return FragmentTextBinding(root as ScrollView, id, id6)
        } else {
            // The checks follow the same order as the lookups, so only the earliest missing view
            // is reported. For example, if both primaryButton and text are missing, the message
            // names primaryButton.
            val missingId = when {
                id == null -> R.id.dummy
                id2 == null -> R.id.primaryButton
                id3 == null -> R.id.primaryDeactivated
                id4 == null -> R.id.secondaryButton
                id5 == null -> R.id.secondaryButtonDeactivated
                id6 == null -> R.id.text
                id7 == null -> R.id.textButton
                id8 == null -> R.id.textButtonDeactivated
                id9 == null -> R.id.underlinedTextButton
                id10 == null -> R.id.underlinedTextButtonDeactivated
                guideline == null -> R.id.vertical_guideline
                else -> null
            }
            // The else branch of the when cannot be reached here, because at least one lookup was
            // null, so the !! does not fail.
            val missingName = root.resources.getResourceName(missingId!!)
            throw NullPointerException("Missing required view with ID: $missingName")
        }
    }
}
