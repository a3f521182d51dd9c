package config

/**
 * Settings of the search feature.
 */
data class Config(
  val showSearch: Boolean = false
)
