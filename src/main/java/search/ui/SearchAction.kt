package search.ui

import app.content4.PageIntro
import teasers.TeaserData

/**
 * Sealed, so a when expression over an action must cover every subclass below.
 */
sealed class SearchAction {
    object Empty : SearchAction()
    data class SearchIntro(val pageIntro: PageIntro) : SearchAction()
    data class SearchHeader(val type: SearchKeys) : SearchAction()
    data class StartSearch(val searchTerm: String) : SearchAction()
    data class LastSearch(val searchTerm: String) : SearchAction()
    data class Teaser(val teaser: TeaserData) : SearchAction()
}
