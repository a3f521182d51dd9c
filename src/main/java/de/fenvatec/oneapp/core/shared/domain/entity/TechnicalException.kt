/*
 * Wraps an arbitrary throwable in the OneAppException hierarchy.
 */
package de.fenvatec.oneapp.core.shared.domain.entity

data class TechnicalException(val throwable: Throwable) : OneAppException()
