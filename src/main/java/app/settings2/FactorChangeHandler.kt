/*
 * Turns a slider value into a size class, stores it on the view model and applies its scaling.
 */
package app.settings2

import settingsmenu.presentation.FontSizeViewModel
import app.scaling.SizeClass

class FactorChangeHandler(private val viewModel: FontSizeViewModel) : (Float) -> Unit {
    override fun invoke(value: Float) {
        var sizeClass: SizeClass

        // The buckets are half-open and centred on whole numbers, so 2.7 gives XL; negatives, NaN
        // and values from 5.5 up fall through to XXXXL.
        sizeClass = when (value) {
            in 0f..<0.5f -> SizeClass.S
            in 0.5f..<1.5f -> SizeClass.M
            in 1.5f..<2.5f -> SizeClass.L
            in 2.5f..<3.5f -> SizeClass.XL
            in 3.5f..<4.5f -> SizeClass.XXL
            in 4.5f..<5.5f -> SizeClass.XXXL
            else -> SizeClass.XXXXL
        }

        viewModel.currentFontSize = sizeClass
        viewModel.textScaleFactorProvider.applyScaling(sizeClass)
    }
}
