/*
 * Declares read operations for homepage categories, teaser pages, filtered and searched teaser
 * lists, department detail and topic summary. Each returns a Flow of State values and takes a
 * caller-chosen refreshImages flag.
 */
package app.repository

import app.content.State
import app.content4.PaginatedTeasers
import page.DepartmentPage
import page.Homepage
import page.TopicPage
import kotlinx.coroutines.flow.Flow

interface ItemRepository {

    fun observeCategories(refreshImages: Boolean): Flow<State<Homepage>>

    fun observeItems(refreshImages: Boolean): Flow<State<PaginatedTeasers>>

    fun observeFiltered(refreshImages: Boolean, filterValues: List<String>): Flow<State<PaginatedTeasers>>

    fun searchItems(refreshImages: Boolean, filters: List<String>, key: String): Flow<State<PaginatedTeasers>>

    fun observeDetail(refreshImages: Boolean, code: String): Flow<State<DepartmentPage>>

    fun observeSummary(refreshImages: Boolean, itemCode: String): Flow<State<TopicPage>>
}
