package app.config2

/**
 * With no arguments, this selects the "prod" environment with tenant key "sb".
 */
data class Environment(val name: String = "prod", val tenantKey: String = "sb")
