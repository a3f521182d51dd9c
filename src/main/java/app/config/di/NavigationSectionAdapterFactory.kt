/*
 * Turns a Moshi instance into an ApiNavigation_SectionJsonAdapter; because the object is a
 * function value, it can be passed directly as a factory.
 */
package app.config.di

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiNavigation_SectionJsonAdapter

object NavigationSectionAdapterFactory : (Moshi) -> ApiNavigation_SectionJsonAdapter {
    /**
     * Each call constructs a fresh adapter.
     */
    override fun invoke(moshi: Moshi): ApiNavigation_SectionJsonAdapter = ApiNavigation_SectionJsonAdapter(moshi)
}
