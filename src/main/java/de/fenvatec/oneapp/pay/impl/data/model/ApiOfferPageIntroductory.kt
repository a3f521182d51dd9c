/*
 * Holds the introductory pricing of an offer: its price, its payment mode, and how many periods of
 * which unit.
 */
package de.fenvatec.oneapp.pay.impl.data.model

import app.offer.PaymentMode
import app.offer.PeriodUnit
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiOfferPageIntroductory(
    val price: Float,
    val paymentMode: PaymentMode,
    val numberOfPeriods: Int,
    val periodUnit: PeriodUnit
)
