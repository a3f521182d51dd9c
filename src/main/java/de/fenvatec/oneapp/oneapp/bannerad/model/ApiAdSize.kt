package de.fenvatec.oneapp.oneapp.bannerad.model

import com.squareup.moshi.JsonClass

/** One banner size from the API, in dp. */
@JsonClass(generateAdapter = true)
data class ApiAdSize(
    val width: Int,
    val height: Int
)
