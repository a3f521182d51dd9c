package search.ui

import androidx.annotation.StringRes
import app.content4.PageIntro

/**
 * Actions for search feature
 */
sealed class SearchAction {
    class TitleHeader(
        @StringRes
        val titleId: Int
    ) : SearchAction()

    data class StartSearch(
        val term: String
    ) : SearchAction()

    /**
     * This is not a data class, so equal titleIds still compare as different instances.
     */
    class SearchHeader(
        val titleId: Int
    ) : SearchAction()

    data class SearchIntro(
        val pageIntro: PageIntro
    ) : SearchAction()

    data class Teaser(
        val teaser: app.feed.teaser.Teaser
    ) : SearchAction()

    data class LastSearch(
        val term: String
    ) : SearchAction()

    /**
     * Spacer inserted between consecutive teasers in the results list.
     */
    object Empty : SearchAction()
}
