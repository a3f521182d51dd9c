/*
 * A Moshi-to-adapter function whose invoke builds a fresh ApiDepartmentGroupJsonAdapter from the
 * supplied Moshi on every call, with no stored state.
 */
package app.feed.di

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiDepartmentGroupJsonAdapter

/**
 * Creates the DepartmentGroup model adapter.
 */
object DepartmentGroupAdapterFactory : (Moshi) -> ApiDepartmentGroupJsonAdapter {

    override fun invoke(moshi: Moshi): ApiDepartmentGroupJsonAdapter = ApiDepartmentGroupJsonAdapter(moshi)
}
