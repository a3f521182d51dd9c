/*
 * Closed set of onboarding page kinds, each carrying its screen resource; only the image page also
 * carries title and description Int values.
 */
package app.onboarding2

import app.screen.ScreenRes

sealed class OnBoardingItem {
    data class ImageOnBoardingItems(val image: ScreenRes.ImageScreenRes, val title: Int, val desc: Int) : OnBoardingItem()
    data class WelcomeOnBoardingItems(val image: ScreenRes.WelcomeScreenRes) : OnBoardingItem()
    data class PushOnBoardingItems(val pushImageRes: ScreenRes.PushScreenRes) : OnBoardingItem()
    data class LoginOnBoardingItems(val image: ScreenRes.LoginScreenRes) : OnBoardingItem()
}
