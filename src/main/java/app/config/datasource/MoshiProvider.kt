package app.config.datasource

import app.json2.AdapterFactory
import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiDynamicConfig

/**
 * Lazy initializer that builds a Moshi with the ApiDynamicConfig adapter factory and the repository's
 * registry (the polymorphic types the config holds, such as ApiNavigation).
 */
internal class MoshiProvider(
    private val repository: ConfigRepository
) : () -> Moshi {

    override fun invoke(): Moshi =
        Moshi.Builder()
            .apply {
                repository.moshiAdapterRegistry.configure(this)
                add(
                    AdapterFactory(
                        ApiDynamicConfig::class.java,
                        MoshiAdapterFactory
                    )
                )
            }
            .build()
}
