package article.actions

/** The article toolbar's menu actions; each takes the clicked item's title for tracking. */
interface ToolbarActions {
    fun onNavigateToShare(title: String)
    fun bookmarkArticle(title: String)
    fun openShareDialog(title: String)
    fun onOpenPrivacyPolicy(title: String)
}
