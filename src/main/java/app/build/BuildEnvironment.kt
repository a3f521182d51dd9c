package app.build

/**
 * The back-end environments a build can talk to. AppServices maps each one in when blocks
 * without an else, so a new value must be mapped there.
 */
enum class BuildEnvironment {
    PRODUCTION,
    DEVELOPMENT,
    STAGING,
}
