package app.build

import app.config4.ConfigHolder

/**
 * Settings fixed for a build. Production values are the default; one setting, the system
 * property "newsapp.baseUrl" (read on each use; AppServices keeps the sign-in addresses it built
 * first), points the content API and the sign-in
 * server at another address, e.g. the local stand-in server of stubs/server.
 */
object BuildSettings {

    /** Name of the system property that overrides the base URL of the content API and sign-in. */
    const val BASE_URL_PROPERTY = "newsapp.baseUrl"

    val environment: BuildEnvironment = BuildEnvironment.PRODUCTION

    /**
     * Scheme, host and port (no trailing slash) that replace the production hosts of the content
     * API and of the sign-in server, or null to keep them.
     */
    val baseUrlOverride: String?
        get() = System.getProperty(BASE_URL_PROPERTY)?.trim()?.trimEnd('/')?.takeIf { it.isNotEmpty() }

    object Defaults {
        /** The app's config source, handed on by AppServices.mConfigProvider. */
        val configHolder = ConfigHolder()
    }
}
