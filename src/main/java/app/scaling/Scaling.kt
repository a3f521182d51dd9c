/*
 * Multiplies a size class factor by a system factor once, at construction; for example, L (1.1)
 * with system 2.0 gives 2.2.
 */
package app.scaling

data class Scaling(
    val app: SizeClass,
    val system: Float,
) {

    val scaledSize: Float = app.factor * system
}
