/*
 * Provides ApiNavigation_Entry_TopLevelJsonAdapter as a function value from Moshi to adapter,
 * usable wherever a factory function is expected.
 */
package app.config.di

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiNavigation_Entry_TopLevelJsonAdapter

object NavigationEntryTopLevelAdapterFactory : (Moshi) -> ApiNavigation_Entry_TopLevelJsonAdapter {
    /**
     * Each call constructs a fresh adapter.
     */
    override fun invoke(moshi: Moshi): ApiNavigation_Entry_TopLevelJsonAdapter = ApiNavigation_Entry_TopLevelJsonAdapter(moshi)
}
