package network

import app.content.ErrorBody
import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.core.shared.domain.entity.ApiErrorBody
import de.fenvatec.oneapp.core.shared.domain.entity.ApiErrorBodyJsonAdapter
import okhttp3.ResponseBody

/** The server's JSON error body of a failed response, or null when it is not one. */
fun ResponseBody.errorMessage(): ErrorBody? = runCatching {
    ApiErrorBodyJsonAdapter(Moshi.Builder().build()).fromJson(string())?.toDomainError()
}.getOrNull()
