package search.ui

/**
 * When no name is passed, it defaults to "SB".
 */
data class Config(val name: String = "SB")
