/*
 * Internal exception that carries only a message and is visible only inside this module.
 */
package de.fenvatec.oneapp.pay.impl.data.source.impl

internal class BillingException(message: String) : Exception(message)
