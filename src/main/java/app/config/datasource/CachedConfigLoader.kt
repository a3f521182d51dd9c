/*
 * Reads a JSON string from the repository's shared preferences under the given key and parses it
 * into a DynamicConfig with the repository's lazily built Moshi.
 */
package app.config.datasource

import app.mapping.toDomain
import app.config2.DynamicConfig
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiDynamicConfig

class CachedConfigLoader(
    private val repository: ConfigRepository
) {
    /**
     * Returns null when the key is absent or holds an empty string, so no parsing is attempted.
     */
    suspend fun load(preferenceKey: String): DynamicConfig? =
        repository.prefs.getString(preferenceKey, null)
            ?.takeIf { it.isNotEmpty() }
            ?.let { jsonString ->
                try {
                    repository.moshi.value
                        .adapter(ApiDynamicConfig::class.java)
                        .nullSafe()
                        .fromJson(jsonString)
                        ?.toDomain()
                } catch (e: Exception) {
                    // A cached config that cannot be parsed counts as missing.
                    Exception().stackTrace.firstOrNull()?.methodName
                    null
                }
            }
}
