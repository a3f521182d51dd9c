/*
 * Provides ApiNavigation_Entry_SubSectionEntryJsonAdapter as a function value from Moshi to
 * adapter, so it can be passed wherever a factory function is expected.
 */
package app.config.di

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiNavigation_Entry_SubSectionEntryJsonAdapter

object NavigationEntrySubSectionEntryAdapterFactory : (Moshi) -> ApiNavigation_Entry_SubSectionEntryJsonAdapter {
    /**
     * Builds a new adapter on every call.
     */
    override fun invoke(moshi: Moshi): ApiNavigation_Entry_SubSectionEntryJsonAdapter = ApiNavigation_Entry_SubSectionEntryJsonAdapter(
        moshi,
    )
}
