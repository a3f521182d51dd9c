/*
 * Groups UI actions into sealed families of singleton objects, each exposing a label string.
 * TabBarAction stays abstract so that subclasses can supply their own value.
 */
package app.events2

sealed class UiAction {
    sealed class NavigationTarget(val label: String) : UiAction() {
        object NavigationItem : NavigationTarget("navigation")
        object RootItem : NavigationTarget("root")
        object ScrollToTopItem : NavigationTarget("scroll_to_top")
    }

    sealed class DialogChoice(val label: String) : UiAction() {
        object PositiveChoice : DialogChoice("positive")
        object NegativeChoice : DialogChoice("negative")
    }

    /**
     * Unlike the other families, this label is a fixed body property rather than a constructor
     * argument, so every subclass reports delete_article_canceled.
     */
    sealed class DeleteArticleCanceledAction : UiAction() {
        val label: String = "delete_article_canceled"

        object DeleteArticleCanceledItem : DeleteArticleCanceledAction()
    }

    /** How the tab bar was used; value is the label reported with the click. */
    abstract class TabBarAction(val value: String) : UiAction()
}
