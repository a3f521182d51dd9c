/*
 * Carries a parsed server error and maps it to the app's ErrorBody, unwrapping the message text
 * and resolving the error id by name.
 */
package de.fenvatec.oneapp.core.shared.domain.entity

import com.squareup.moshi.JsonClass
import app.content.ErrorId
import app.content.ErrorBody
import app.content.ErrorMessage

@JsonClass(generateAdapter = true)
data class ApiErrorBody(
    val error: String,
    val message: ApiErrorMessage,
    val errorId: String?
) {
    /**
     * If several ErrorId entries share the same errorName, the first one declared is used.
     */
    fun toDomainError(): ErrorBody {
        return ErrorBody(
            error,
            ErrorMessage(message.text),
            // An unknown or missing error id maps to no code
            ErrorId.values().firstOrNull { it.errorName == errorId }
        )
    }
}
