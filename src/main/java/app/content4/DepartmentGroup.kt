/*
 * Groups child blocks under a department name, which is passed to the shared base as its topic.
 */
package app.content4

import app.content.ArticleReference
import app.content.Block

data class DepartmentGroup(
    val department: String,
    override val title: String?,
    override val pageReference: ArticleReference,
    override val content: List<Block>
) : TopicGroupBase(content, department, title, pageReference)
