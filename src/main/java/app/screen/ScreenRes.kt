/*
 * Groups drawable and string resource ids by screen kind as sealed subclasses, so a when over
 * ScreenRes can cover every case. Most fields default to fixed resources. ImageScreenRes requires
 * both of its ids, and WelcomeScreenRes requires textEditor2, which may be null.
 */
package app.screen

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import de.schwabo.newsapp.R

sealed class ScreenRes {



    data class WelcomeScreenRes(
        val drawableResEditors: Int = R.drawable.welcome,
        val drawableResDetails: Int = R.drawable.welcome_desc,
        val textEditor1: Int = R.string.editor_1,
        val textEditor2: Int?
    ) : ScreenRes()

    data class PushScreenRes(
        val drawableResPushIcon: Int = R.drawable.push,
        val drawableResPushActivated: Int = R.drawable.push_active,
        val textPush: Int = R.string.push_text
    ) : ScreenRes()

    data class GeneralScreenRes(
        val drawableResNextIcon: Int = R.drawable.next
    ) : ScreenRes()

    data class LoginScreenRes(
        val drawableRes: Int = R.drawable.consent_splashscreen_logo
    ) : ScreenRes()

    data class ImageScreenRes(
        @DrawableRes val drawableRes: Int,
        @StringRes val appName: Int
    ) : ScreenRes()

}
