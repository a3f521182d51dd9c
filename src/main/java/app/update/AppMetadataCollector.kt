/*
 * Maps a wrapped configuration to app metadata, keeping the wrapper.
 */
package app.update

import app.config2.AppMetadata
import app.config2.DynamicConfig
import app.content.InclusiveState

class AppMetadataCollector(private val configModule: UpdateViewModel) {

    suspend operator fun invoke(info: InclusiveState<DynamicConfig>) = info.map {
        // Version and name come from the build metadata; only the minimum version comes from the
        // configuration.
        AppMetadata(
            currentAppVersion = configModule.buildMetadata.appVersion,
            minAppVersion = it.minAppVersion,
            appName = configModule.buildMetadata.appName
        )
    }
}
