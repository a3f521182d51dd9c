/*
 * Navigation directions for the to_author action that carry one author id, defaulting to "0", in a
 * fresh Bundle under author_id. Equality and hash code depend only on that id.
 */
package app.navigation.args

import android.os.Bundle

import androidx.navigation.NavDirections

import de.schwabo.newsapp.R

class ToAuthorDestination(val authorId: String = "0") : NavDirections {
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("author_id", this.authorId)
            return result
        }

    override val actionId: Int = R.id.to_author
    override fun toString(): String {
        return "ToAuthor(authorId=$authorId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ToAuthorDestination) return false
        if (authorId != other.authorId) return false
        return true
    }

    override fun hashCode(): Int {
        return authorId.hashCode()
    }
}
