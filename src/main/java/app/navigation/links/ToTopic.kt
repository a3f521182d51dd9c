/*
 * Navigation target for the to_topic action; it passes the topic id as a String under the key
 * topic_id.
 */
package app.navigation.links

import android.os.Bundle
import androidx.navigation.NavDirections
import de.schwabo.newsapp.R

data class ToTopic(val topicId : String) : NavDirections {
    override val actionId: Int = R.id.to_topic

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString("topic_id", this.topicId)
            return bundle
        }
}
