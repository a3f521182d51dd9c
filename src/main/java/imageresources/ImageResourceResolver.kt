package imageresources

import app.screen.ScreenRes
import app.screen.ScreenType

/**
 * Resolves the onboarding images; OnBoardingPreferences.Config carries one.
 */
interface ImageResourceResolver {
    fun toOnBoardingItem(onBoardingRes: ScreenType): ScreenRes
}
