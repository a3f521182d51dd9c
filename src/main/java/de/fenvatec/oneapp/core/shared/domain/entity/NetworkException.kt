/*
 * Failure carrying a numeric error code and, when available, a mapped error body.
 */
package de.fenvatec.oneapp.core.shared.domain.entity

import app.content.ErrorBody

data class NetworkException(val errorCode: Int, val errorBody: ErrorBody?) : OneAppException()
