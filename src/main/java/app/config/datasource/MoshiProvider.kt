package app.config.datasource

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiDynamicConfig

/**
 * Lazy initializer that builds a Moshi with only the ApiDynamicConfig adapter factory registered.
 */
internal class MoshiProvider(
    private val repository: ConfigRepository
) : () -> Moshi {

    override fun invoke(): Moshi =
        Moshi.Builder()
            .apply {
                add(
                    repository.moshiAdapterRegistry.adapterFactory(
                        ApiDynamicConfig::class.java,
                        emptySet(),
                        emptySet(),
                        MoshiAdapterFactory
                    )
                )
            }
            .build()
}
