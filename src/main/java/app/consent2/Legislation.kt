/*
 * Lists the legislations, GDPR and CCPA, whose name JsonErrorFormatter writes into error reports.
 */
package app.consent2

enum class Legislation { GDPR, CCPA }
