/*
 * Declares four callbacks, each receiving a single string value.
 */
package actions.callbacks

interface ActionListener {
    fun onLoad(value: String)
    fun onError(value: String)
    fun onComplete(value: String)
    fun onCancel(value: String)
}
