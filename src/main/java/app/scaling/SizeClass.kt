/*
 * Size steps whose multipliers rise from 0.75 for S to 1.5 for XXXXL; M at 1.0 leaves sizes
 * unchanged.
 */
package app.scaling

enum class SizeClass(val factor : Float) {
    S(0.75f),
    M(1.0f),
    L(1.1f),
    XL(1.2f),
    XXL(1.3f),
    XXXL(1.4f),
    XXXXL(1.5f)
}
