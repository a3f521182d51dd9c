/*
 * Marker interface with no members, implemented by both property delegates.
 */
package app.property

interface PropertyDelegate<T, V>
