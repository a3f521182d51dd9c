package onboarding

import app.display.SettingsStore
import app.settings.BooleanPref
import eu.g_2
import imageresources.ImageResourceResolver
import settings.SearchSettingsSource

class OnBoardingPreferences(
    val settingsModule: SettingsStore,
) : SearchSettingsSource {
    companion object {
        @JvmField
        val ONBOARDING_SHOWN_KEY = BooleanPref("onBoardingShown")
    }

    val onBoardingShown: g_2<Boolean>

    /**
     * Returns the stored flag as is; it reads false until update() has stored true for
     * ONBOARDING_SHOWN_KEY.
     */
    override fun showSearch(): g_2<Boolean> {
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
         * Falls back to false when the key was never written; update() only ever writes true.
         */
        onBoardingShown = settingsModule.observeWithDefault(ONBOARDING_SHOWN_KEY, false)
    }
}
