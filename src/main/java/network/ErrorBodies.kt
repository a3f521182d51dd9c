package network

import app.content.ErrorBody
import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.core.shared.domain.entity.ApiErrorBody
import okhttp3.ResponseBody

private val errorBodyAdapter by lazy { Moshi.Builder().build().adapter(ApiErrorBody::class.java) }

// Reads a server error body as the domain ErrorBody; null when it is not one.
fun ResponseBody.errorMessage(): ErrorBody? =
    runCatching { use { errorBodyAdapter.fromJson(it.source())?.toDomainError() } }.getOrNull()
