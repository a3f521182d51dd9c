/*
 * Declares refresh and release operations with no arguments or results.
 */
package reader.ui

interface ReaderActions {
    fun refresh()
    fun release()
}
