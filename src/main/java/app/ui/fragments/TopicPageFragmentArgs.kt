/*
 * Carries the topic id for a topic page and reads it from a Bundle under the key "topic_id".
 */
package app.ui.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class TopicPageFragmentArgs(
    val topicId: String,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TopicPageFragmentArgs {
            bundle.classLoader = TopicPageFragmentArgs::class.java.classLoader
            val __topicId : String?
            if (bundle.containsKey("topic_id")) {
                __topicId = bundle.getString("topic_id")
                // getString returns null both for a stored null and for a non-String value under
                // the key, and this line rejects either case.
                if (__topicId == null) {
                    throw IllegalArgumentException("Argument \"topic_id\" is marked as non-null but was passed a null value.")
                }
            } else {
                // There is no default, so a missing key is an error rather than a fallback.
                throw IllegalArgumentException("Required argument \"topic_id\" is missing and does not have an android:defaultValue")
            }
            return TopicPageFragmentArgs(__topicId)
        }
    }
}
