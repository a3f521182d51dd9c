/*
 * Exposes a flow of the cached DynamicConfig built from the "config" shared preferences. Change
 * keys pass through FilteredConfigFlow, AppConfigFetcher emits the key at start, and
 * CachedConfigLoader loads each key; mapLatest cancels an unfinished load when a newer key
 * arrives.
 */
package app.config.datasource

import android.content.Context
import android.content.SharedPreferences
import json.ApiServicesRegistry
import app.pausing.PausingScope
import prefs.changes
import com.squareup.moshi.Moshi
import app.config2.DynamicConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn

class ConfigRepository(
    val context: Context,
    val moshiAdapterRegistry: ApiServicesRegistry
) {

    internal val prefs: SharedPreferences =
        context.getSharedPreferences("config", Context.MODE_PRIVATE)

    /**
     * With replay 0 a new subscriber gets no past change, so config emits the key itself in
     * onStart.
     */
    private val configFlow: SharedFlow<String> =
        prefs
            .changes()
            .shareIn(
                PausingScope(),
                SharingStarted.WhileSubscribed(),
                0
            )

    internal val moshi: Lazy<Moshi> = lazy(MoshiProvider(this))

    // Loads the cached config once on start and again whenever its key changes.
    val config: Flow<DynamicConfig?> =
        FilteredConfigFlow(configFlow)
            .onStart { AppConfigFetcher().fetch(this) }
            .mapLatest { key ->
                CachedConfigLoader(this@ConfigRepository).load(key)
            }
}
