/*
 * Models the consent state; only Provided carries the ConsentInformation record.
 */
package consent2

sealed class ConsentStatus {
    object Unknown : ConsentStatus()
    object Required : ConsentStatus()
    data class Provided(val information: ConsentInformation) : ConsentStatus()
    object NotProvided : ConsentStatus()
}
