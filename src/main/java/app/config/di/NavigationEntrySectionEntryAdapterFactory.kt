/*
 * Provides ApiNavigation_Entry_SectionEntryJsonAdapter as a plain function value from Moshi to
 * adapter, so callers can pass it where a factory function is expected.
 */
package app.config.di

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiNavigation_Entry_SectionEntryJsonAdapter

object NavigationEntrySectionEntryAdapterFactory : (Moshi) -> ApiNavigation_Entry_SectionEntryJsonAdapter {
    /**
     * Builds a new adapter on every call.
     */
    override fun invoke(moshi: Moshi): ApiNavigation_Entry_SectionEntryJsonAdapter = ApiNavigation_Entry_SectionEntryJsonAdapter(moshi)
}
