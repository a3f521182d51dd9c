/*
 * Describes an introductory offer: price, payment mode and a count of period units.
 */
package app.offer

data class Introductory(
    val price: Float,
    val paymentMode: PaymentMode,
    val numberOfPeriods: Int,
    val periodUnit: PeriodUnit
)
