/*
 * Carries the dialog headline and the user's choice as a DialogAction analytics event.
 */
package app.events2

data class DialogActionEvent(
    val dialogHeadline: String,
    val outcome: UiAction.DialogChoice
) : Event(AnalyticsEvent.DialogAction)
