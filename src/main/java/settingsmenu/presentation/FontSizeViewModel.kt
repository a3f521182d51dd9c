/*
 * Exposes the app text size for the settings screen as flows: the observed scaling, its size class
 * turned into a scale factor from 0 to 6, and static content loaded once. It records the first
 * observed size class and, when the view model is cleared, sends a tracking event only if the
 * current size class then differs from it.
 */
package settingsmenu.presentation

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel
import app.content3.StaticContentSource
import app.events2.SettingsFontSizeChangedEvent
import app.scaling.ScalingProvider
import app.scaling.Scaling
import app.scaling.SizeClass
import flow.suspendingStateIn
import tracking.TrackingModule
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** View model for the font size in the settings menu. */
class FontSizeViewModel(
    val textScaleFactorProvider: ScalingProvider,
    val getStaticContentUseCase: StaticContentSource,
    val trackingModule: TrackingModule,
) : ViewModel() {

    private var initialFontSize: SizeClass? = null
    var currentFontSize: SizeClass? = null

    val fontSizeStateFlow: Flow<Scaling> = textScaleFactorProvider.observeScaling()

    val staticContent = flow { emit(getStaticContentUseCase()) }.suspendingStateIn(
        viewModelScope,
        emptyList(),
    )

    /** calculate the scale factor from the font size class */
    val scaleFactor = fontSizeStateFlow.map { it.app.toScaleFactor() }.suspendingStateIn(
        viewModelScope,
        // initial scale factor from the current font size
        textScaleFactorProvider.scaling.app.toScaleFactor(),
    )

    /**
     * Both size fields stay null until the first scaling emission arrives, so clearing the view
     * model before then tracks nothing.
     */
    init {
        viewModelScope.launch {
            initialFontSize = fontSizeStateFlow.first().app
            currentFontSize = initialFontSize
        }
    }

    override fun onCleared() {
        // The factor is reported as a whole percentage with truncation, so a factor of 1.5 is sent
        // as "150".
        currentFontSize?.takeIf { initialFontSize != it }?.let { sizeClass ->
            trackingModule.track(SettingsFontSizeChangedEvent(fontSize = (sizeClass.factor * 100).toInt().toString()))
        }
    }

    /**
     * Maps each size class to its position in the scale, from S as 0 up to XXXXL as 6.
     */
    private fun SizeClass.toScaleFactor(): Float = when (this) {
        SizeClass.S -> 0f
        SizeClass.M -> 1f
        SizeClass.L -> 2f
        SizeClass.XL -> 3f
        SizeClass.XXL -> 4f
        SizeClass.XXXL -> 5f
        SizeClass.XXXXL -> 6f
    }
}
