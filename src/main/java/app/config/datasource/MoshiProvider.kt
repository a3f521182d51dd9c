package app.config.datasource

import app.json2.AdapterFactory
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
                    AdapterFactory(
                        ApiDynamicConfig::class.java,
                        MoshiAdapterFactory
                    )
                )
            }
            .build()
}
