/*
 * Lists the units that an introductory offer's period count is measured in.
 */
package app.offer

enum class PeriodUnit {
    Year,
    Month,
    Week,
    Day
}
