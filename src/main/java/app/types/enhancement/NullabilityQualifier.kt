/*
 * Three nullability outcomes: nullable, not-null, or forced flexibility.
 */
package app.types.enhancement

enum class NullabilityQualifier {
    NULLABLE, NOT_NULL, FORCE_FLEXIBILITY
}
