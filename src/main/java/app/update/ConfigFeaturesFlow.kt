package app.update

import app.config2.DynamicConfig
import app.config2.Settings2
import app.content.ArticleReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow of the settings part of each configuration.
 *
 * property source a configuration object flow.
 * property configModule module providing the build metadata.
 */
class ConfigFeaturesFlow(private val source: Flow<DynamicConfig>,
                         private val configModule: UpdateViewModel
) : Flow<Settings2> {

    override suspend fun collect(collector: FlowCollector<Settings2>) {
        source.collect {
            // An unknown app rating link falls back to the feedback URL of the build metadata
            if (it.settings.appRating.type == "unknown") {
                // The fallback is written into the configuration's own settings, not a copy,
                // before those settings are emitted.
                it.settings.appRating = ArticleReference.WebReference(
                    href = configModule.buildMetadata.feedbackUrl,
                    isTrusted = true
                )
            }
            // Settings are emitted in source order, one per configuration, after any rating
            // fallback.
            collector.emit(it.settings)
        }
    }

}
