/*
 * Pairs a nullability qualifier with whether it should only produce warnings.
 */
package app.types.enhancement

data class NullabilityQualifierWithMigrationStatus(
    val qualifier: NullabilityQualifier,
    val isForWarningOnly: Boolean
)
