package app.offer

/**
 * How an introductory offer is paid: a free trial, one price paid up front for all periods, or a
 * price paid period by period.
 */
enum class PaymentMode {
    FreeTrial,
    PayUpFront,
    PayAsYouGo
}
