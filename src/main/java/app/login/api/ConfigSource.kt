/*
 * Declares a call that returns the Homepage wrapped in a ResultHolder.
 */
package app.login.api

import app.content.ResultHolder
import page.Homepage

interface ConfigSource {

    fun getConfig(): ResultHolder<Homepage>
}
