/*
 * Answers getProfile by passing the department id to the article repository as the article id and
 * returning its DepartmentPage result.
 */
package feed

import app.login.api.ProfileSource
import app.news.api.ArticleRepository
import app.content.ResultHolder
import page.DepartmentPage

class DepartmentFeedProvider(
    val feedRepository: ArticleRepository
): ProfileSource {
    override fun getProfile(departmentId: String): ResultHolder<DepartmentPage> =
        feedRepository.loadArticle(
            id = departmentId
        )

}
