package search.ui

import androidx.annotation.StringRes
import app.content4.PageIntro

/**
 * Actions for search feature
 *
 * Sealed, so a when expression over an action must cover every subclass below.
 */
sealed class SearchAction {
    /**
     * Spacer inserted between consecutive teasers in the results list.
     */
    object Empty : SearchAction()
    data class SearchIntro(val pageIntro: PageIntro) : SearchAction()
    data class SearchHeader(val type: SearchHeaderType) : SearchAction()
    data class StartSearch(val searchTerm: String) : SearchAction()
    data class LastSearch(val searchTerm: String) : SearchAction()
    data class Teaser(val teaser: app.feed.teaser.Teaser) : SearchAction()

    class TitleHeader(
        @StringRes
        val titleId: Int
    ) : SearchAction()
}
