/*
 * Groups five vendor entries. Only adjust is non-null; firebase, googleAnalytics, agof and ivw may
 * be null.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiSourcePointVendors(
  val firebase: ApiSourcePointVendor?,
  val adjust: ApiSourcePointVendor,
  val googleAnalytics: ApiSourcePointVendor?,
  val agof: ApiSourcePointVendor?,
  val ivw: ApiSourcePointVendor?
)
