package app.presentation2

import app.onboarding.OnBoardingItemMapper
import app.screen.ScreenRes
import app.screen.ScreenType
import de.schwabo.newsapp.R

class OnBoardingMapper : OnBoardingItemMapper {
    override fun toOnBoardingItem(onBoardingRes: ScreenType): ScreenRes {
        // This when is exhaustive over ScreenType, so a new type will not compile until it is
        // mapped here.
        return when (onBoardingRes) {
            ScreenType.WELCOME -> ScreenRes.WelcomeScreenRes(textEditor2 = R.string.editor_2)
            // CURRENT, RECOMMENDATION and BOOKMARK share one title string and differ only in their
            // drawable.
            ScreenType.CURRENT -> ScreenRes.ImageScreenRes(
                drawableRes = R.drawable.current,
                appName = R.string.config_tab_my_brand
            )

            ScreenType.PUSH -> ScreenRes.PushScreenRes()

            ScreenType.RECOMMENDATION -> ScreenRes.ImageScreenRes(
                drawableRes = R.drawable.recommendation,
                appName = R.string.config_tab_my_brand
            )

            ScreenType.BOOKMARK -> ScreenRes.ImageScreenRes(
                drawableRes = R.drawable.bookmark,
                appName = R.string.config_tab_my_brand
            )

            ScreenType.Login -> ScreenRes.LoginScreenRes()

            ScreenType.GENERAL ->  ScreenRes.GeneralScreenRes()
        }
    }
}
