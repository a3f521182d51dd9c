/*
 * A zero-argument callback that forwards each call to the view model's push module reload.
 */
package app.news

import settingsmenu.presentation.PushNotificationsViewModel

public class ReloadOnErrorHandler(
  private val viewModel: PushNotificationsViewModel,
) : () -> Unit {
  override fun invoke(): Unit {
    viewModel.pushModule.reload()
  }
}
