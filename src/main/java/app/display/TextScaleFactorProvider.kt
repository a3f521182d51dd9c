/*
 * Combines the app's chosen text size, stored as a string preference, with the device font scale
 * to produce Scaling values. applyScaling maps a SizeClass to its matching Size and stores that
 * Size's serialized name. scaling reads both values once, while observeScaling emits whenever
 * either one changes. A configuration listener keeps the device font scale current in a state
 * flow.
 */
package app.display

import android.content.Context
import app.scaling.ScalingProvider
import app.scaling.Scaling
import app.scaling.SizeClass
import app.settings.Size
import app.settings.StringPref
import app.settings.toApiSize
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class TextScaleFactorProvider(context: Context, private val settings: SettingsStore) : ScalingProvider {
  private val scaleState = MutableStateFlow(context.resources.configuration.fontScale)

  init {
    // Every configuration change overwrites the held font scale, so both scaling and
    // observeScaling reflect system updates.
    val listener = ConfigurationListener { configuration -> scaleState.value = configuration.fontScale }
    context.registerComponentCallbacks(listener)
  }

  override fun applyScaling(factor: SizeClass) {
    val normalizedFactor = when (factor) {
      SizeClass.S -> Size.S
      SizeClass.M -> Size.M
      SizeClass.L -> Size.L
      SizeClass.XL -> Size.XL
      SizeClass.XXL -> Size.XXL
      SizeClass.XXXL -> Size.XXXL
      SizeClass.XXXXL -> Size.XXXXL
    }

    settings.put(TEXT_SCALE_KEY, normalizedFactor.serializedName)
  }

  override val scaling: Scaling get() {
    return Scaling(
      app = Size.fromSerializedName(settings.get(TEXT_SCALE_KEY)).toApiSize(),
      system = scaleState.value
    )
  }

  override fun observeScaling(): Flow<Scaling> {
    // distinctUntilChanged drops repeats, such as a configuration change that leaves both the
    // stored size and the font scale unchanged.
    return settings.observe<String>(TEXT_SCALE_KEY)
      .combine(scaleState) { storedSize, deviceFontScale ->
        Scaling(
          app = Size.fromSerializedName(storedSize).toApiSize(),
          system = deviceFontScale
        )
      }
      .distinctUntilChanged()
  }

  companion object {
    private val TEXT_SCALE_KEY = StringPref("textScaleFactor")
  }
}
