/*
 * A module-internal Moshi-to-adapter function: each invoke builds a fresh
 * ApiDepartmentPageJsonAdapter from the supplied Moshi and keeps nothing between calls.
 */
package app.feed.di

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiDepartmentPageJsonAdapter

/**
 * Creates the DepartmentPage model adapter.
 */
internal object DepartmentPageAdapterFactory : (Moshi) -> ApiDepartmentPageJsonAdapter {

    override fun invoke(moshi: Moshi): ApiDepartmentPageJsonAdapter = ApiDepartmentPageJsonAdapter(moshi)
}
