/*
 * Turns a possibly null runtime exception into a string for reporting.
 */
package app.consent2

interface ErrorFormatter {
    fun format(e: RuntimeException?): String
}
