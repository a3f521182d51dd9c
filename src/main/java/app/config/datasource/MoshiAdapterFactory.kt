/*
 * Function that builds the ApiDynamicConfig JSON adapter for a given Moshi; MoshiProvider
 * registers it.
 */
package app.config.datasource

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiDynamicConfigJsonAdapter

internal val MoshiAdapterFactory: (Moshi) -> ApiDynamicConfigJsonAdapter = { moshi ->
    ApiDynamicConfigJsonAdapter(moshi)
}
