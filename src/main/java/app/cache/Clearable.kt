/*
 * Declares a single clear() operation for objects whose contents can be emptied.
 */
package app.cache

interface Clearable {
    fun clear()
}
