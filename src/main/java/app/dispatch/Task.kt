/*
 * A Step that can also be executed through run.
 */
package app.dispatch

interface Task : Step {

    fun run()
}
