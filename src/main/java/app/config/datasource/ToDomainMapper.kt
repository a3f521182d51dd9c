package app.config.datasource

import app.mapping.toDomain
import app.config2.DynamicConfig
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiDynamicConfig

internal val ToDomainMapper: (ApiDynamicConfig) -> DynamicConfig = {
    it.toDomain()
}
