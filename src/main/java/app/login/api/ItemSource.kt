/*
 * Declares a lookup returning the TopicPage for an item id in a ResultHolder.
 */
package app.login.api

import app.content.ResultHolder
import page.TopicPage

interface ItemSource {

    fun getItem(itemId: String): ResultHolder<TopicPage>
}
