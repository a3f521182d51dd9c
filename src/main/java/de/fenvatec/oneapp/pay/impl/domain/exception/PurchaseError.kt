/*
 * Sealed purchase failure type. Canceled carries no message or cause. Unknown keeps an optional
 * message and cause and, as a data class, compares by them.
 */
package de.fenvatec.oneapp.pay.impl.domain.exception

sealed class PurchaseError(
    override val message: String? = null,
    override val cause: Throwable? = null
) : Exception() {

    object Canceled : PurchaseError()

    data class Unknown(
        override val message: String? = null,
        override val cause: Throwable? = null
    ) : PurchaseError(message, cause)
}
