/*
 * Screen states for push settings: Idle, Enabled (emitted while loading), Failed with an error
 * model, or Loaded with list rows.
 */
package settingsmenu.presentation

import app.content.ErrorModel

sealed class PushState {
    object Idle : PushState()

    object Enabled : PushState()

    data class Failed(val error: ErrorModel) : PushState() {
        override fun toString(): String = "Error(error=$error)"
    }

    data class Loaded(val items: List<ListItem>) : PushState() {

        override fun toString(): String {
            return "Content(items=$items)"
        }
    }
}
