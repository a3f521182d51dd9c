/*
 * Checks how ArticleDetailFragmentArgs reads the article id from a Bundle under the key
 * "article_id".
 */
package de.schwabo.newsapp.article

import android.os.Bundle
import article.detail.ArticleDetailFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ArticleDetailArgsTest {
    @get:Rule val koin = de.schwabo.newsapp.StopKoinRule()

    @Test
    fun readsArticleIdAndFallsBackToZero() {
        assertEquals("42", ArticleDetailFragmentArgs.fromBundle(Bundle().apply { putString("article_id", "42") }).articleId)
        // A Bundle without the key yields "0" instead of failing.
        assertEquals("0", ArticleDetailFragmentArgs.fromBundle(Bundle()).articleId)
    }

    @Test(expected = IllegalArgumentException::class)
    fun nullArticleIdIsRejected() {
        // A key that is present but holds null is rejected with IllegalArgumentException rather
        // than given the default.
        ArticleDetailFragmentArgs.fromBundle(Bundle().apply { putString("article_id", null) })
    }
}
