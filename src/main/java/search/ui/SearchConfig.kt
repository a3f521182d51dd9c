/*
 * Immutable search setting that holds one name, with a default value.
 */
package search.ui

data class SearchConfig(val name: String = "SB")
