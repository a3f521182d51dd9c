package navigation

import app.intent.NavigationAction

/**
 * Acts on the NavigationActions and back presses it knows; each answer is true when handled.
 * Implementations name their members in several forms; the defaults join them.
 */
interface NavigationHandler {
    fun navigate(destination: NavigationAction): Boolean = handleNavigation(destination)
    fun handleNavigation(target: NavigationAction): Boolean = false
    fun handleBack(): Boolean = canNavigateBack() || handlesBackPress() || isBackHandled()
    fun canNavigateBack(): Boolean = false
    fun handlesBackPress(): Boolean = false
    fun isBackHandled(): Boolean = false
    /** True when no other handler may act once this one handled an action. */
    fun isExclusive(): Boolean = true
}
