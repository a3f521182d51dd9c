/*
 * Exposes whether onboarding has been shown as a flow read from the settings store. The flow
 * yields false until update writes true under the onBoardingShown key. The same flow serves as the
 * show-search signal for SearchSettingsSource.
 */
package onboarding

import app.display.SettingsStore
import app.settings.BooleanPref
import kotlinx.coroutines.flow.Flow
import imageresources.ImageResourceResolver
import settings.SearchSettingsSource

class OnBoardingPreferences(
    val settingsModule: SettingsStore,
) : SearchSettingsSource {
    companion object {
        @JvmField
        val ONBOARDING_SHOWN_KEY = BooleanPref("onBoardingShown")
    }

    val onBoardingShown: Flow<Boolean>

    override fun observeShowSearch(): Flow<Boolean> {
        return onBoardingShown
    }

    override fun update() {
        settingsModule.put(ONBOARDING_SHOWN_KEY, true)
    }

    data class Config(
        val onBoardingImageResourceResolver: ImageResourceResolver,
    )

    init {
        /**
         * It is built once in init, so every observeShowSearch call returns the same flow
         * instance.
         */
        onBoardingShown = settingsModule.observeWithDefault(ONBOARDING_SHOWN_KEY, false)
    }
}
