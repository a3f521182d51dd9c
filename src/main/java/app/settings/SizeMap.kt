/*
 * Maps each Size onto the SizeClass of the same name, treating null as M.
 */
package app.settings

import app.scaling.SizeClass

fun Size?.toApiSize(): SizeClass = when (this) {
    Size.S -> SizeClass.S
    Size.M, null -> SizeClass.M
    Size.L -> SizeClass.L
    Size.XL -> SizeClass.XL
    Size.XXL -> SizeClass.XXL
    Size.XXXL -> SizeClass.XXXL
    Size.XXXXL -> SizeClass.XXXXL
}
