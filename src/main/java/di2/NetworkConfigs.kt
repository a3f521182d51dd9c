package di2

/**
 * Empty interface with an empty companion, which other code can extend.
 */
interface NetworkConfigs {
    companion object
}
