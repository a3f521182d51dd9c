package app.events

import app.listeners.Listener

/**
 * A Listener whose only event, notifyUpdate, carries no data.
 */
interface StateListener : Listener {
    /**
     * Each receiver of this trigger can decide how to act upon it.
     */
    fun notifyUpdate()
}
