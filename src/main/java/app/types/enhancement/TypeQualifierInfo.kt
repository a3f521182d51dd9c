/*
 * Holds qualifier details for a type, where null qualifiers mean none.
 */
package app.types.enhancement

class TypeQualifierInfo(
    val nullabilityQualifier: NullabilityQualifier?,
    val typeQualifier: TypeQualifier?,
    val isNotNullTypeParameter: Boolean,
    val isNotNullTypeArgument: Boolean
) {
    companion object {
        /**
         * Shared instance with no qualifiers and both not-null flags false.
         */
        @JvmField
        val EMPTY = TypeQualifierInfo(null, null, false, false)
    }
}
