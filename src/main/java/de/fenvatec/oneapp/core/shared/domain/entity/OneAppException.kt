/*
 * Sealed base, so a when over its subclasses can be checked for exhaustiveness.
 */
package de.fenvatec.oneapp.core.shared.domain.entity

sealed class OneAppException : Exception()
