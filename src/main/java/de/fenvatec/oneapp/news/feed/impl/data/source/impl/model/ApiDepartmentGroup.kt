/*
 * Models a department group read from JSON, with a department, an optional title, a page reference
 * and a list of FallbackProvider entries. It converts itself into a DepartmentGroup. The reference
 * comes from toReference, and the content holds each entry's fallback in order.
 */
package de.fenvatec.oneapp.news.feed.impl.data.source.impl.model

import app.content4.DepartmentGroup
import com.squareup.moshi.JsonClass
import app.content2.ContentContainer
import de.fenvatec.oneapp.core.shared.data.model.ApiReference
import app.content.Block
import api.fallback.FallbackProvider

@JsonClass(generateAdapter = true)
data class ApiDepartmentGroup(
    val type: String = "departmentGroup",
    val department: String,
    val title: String?,
    val pageReference: ApiReference,
    val content: List<FallbackProvider>
) : FallbackProvider {
    override fun createFallback(): Block = DepartmentGroup(
        department = department,
        title = title,
        pageReference = pageReference.toReference(),
        content = content.map { it.createFallback() }
    )
}
