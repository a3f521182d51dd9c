/*
 * Renders NewsScreen using the pushNotificationsViewModel of the given
 * PushNotificationsScreenFragment.
 */
package settings.ui

import androidx.compose.runtime.Composable
import app.news.NewsScreen

class FontSizeScreenContent(val pushNotificationsScreenFragment: PushNotificationsScreenFragment) {

    @Composable
    fun Content() {
        NewsScreen(viewModel = pushNotificationsScreenFragment.pushNotificationsViewModel)
    }
}
