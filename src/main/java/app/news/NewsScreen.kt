/*
 * Renders the push-notification channel settings as a pull-to-refresh list. NewsScreen collects
 * the view model's state, error and loading flows and hands plain values to PullRefreshList, which
 * draws info and channel rows or a centred reload button. Retries from either the pull gesture or
 * the button go through the same onRetry handler, so both trigger one reload path.
 */
package app.news

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import app.content.ErrorModel
import de.schwabo.newsapp.R
import app.animation.vector.AnimatedDetails as ErrorContainer
import app.animation.vector.PullToRefresh
import app.ui2.TextButton.textButton as TextButton
import settingsmenu.presentation.ListItem
import settingsmenu.presentation.ListItem.PlainListItem
import settingsmenu.presentation.ListItem.StatefulChannelItem
import settingsmenu.presentation.PushNotificationsViewModel
import settingsmenu.presentation.PushState
import app.tenant.LocalColors
import app.tenant.LocalDimensions
import app.tenant.TenantSurfaceKoin as TenantSurface
import app.tenant.contentPaddingHorizontal

@Composable
fun NewsScreen(viewModel: PushNotificationsViewModel) {
    TenantSurface {
        val state = viewModel.state.collectAsState(initial = PushState.Idle).value
        // Any state other than PushState.Loaded, including the initial Idle, leaves loaded null,
        // so the list receives null items.
        val loaded = state as? PushState.Loaded
        val errorState = viewModel.errorState.collectAsState(initial = null).value
        // Starts as true, so the reload button stays disabled until enabledState first emits.
        val isLoading = viewModel.enabledState.collectAsState(initial = true).value

        // Clicks switch a channel or open the system notification settings (PushNotificationClickHandler).
        PullRefreshList(
            items = loaded?.items,
            onItemClick = PushNotificationClickHandler(viewModel),
            errorState = errorState,
            isLoading = isLoading,
            onRetry = ReloadOnErrorHandler(viewModel)
        )
    }
}

@Composable
fun PullRefreshList(
    items: List<ListItem>?,
    onItemClick: (ListItem) -> Unit,
    errorState: ErrorModel?,
    isLoading: Boolean,
    onRetry: () -> Unit
) {
    PullToRefresh(
        isLoading,
        onRetry,
        Modifier.background(LocalColors.current.background, RectangleShape)
    ) {
        ErrorContainer(errorState) {
            // The list appears only with no error and loaded items; an error, or items still null,
            // falls through to the reload button.
            if (errorState == null && items != null) {
                LazyColumn(modifier = Modifier.fillMaxWidth()) {
                    item {
                        // Leading gap above the first row, the same height as the gap between
                        // ordinary rows.
                        Spacer(Modifier.height(LocalDimensions.current.itemSpacing))
                    }
                    itemsIndexed(items) { index, item ->
                        var isFollowedByChannel = false
                        var isLastChannel = false
                        when (item) {
                            is PlainListItem -> {
                                // For items [Plain, Channel, Channel], index 0 sees a
                                // StatefulChannelItem at index 1, so it gets no trailing spacer
                                // and the info text sits directly above the channels. getOrNull
                                // returns null past the end, which yields false.
                                isFollowedByChannel = items.getOrNull(index + 1) is StatefulChannelItem
                                InfoItem(
                                    item = item,
                                    onClick = onItemClick,
                                    modifier = Modifier.contentPaddingHorizontal(),
                                )
                            }
                            is StatefulChannelItem -> {
                                // Matches only when this channel item equals the list's last
                                // element; a PlainListItem in last place still gets the normal
                                // item spacing.
                                isLastChannel = items.lastOrNull() == item
                                PushNotificationItem(
                                    item = item,
                                    onClick = onItemClick,
                                    modifier = Modifier.contentPaddingHorizontal(),
                                )
                            }
                            else -> {}
                        }
                        when {
                            // The end spacer takes priority, and items of any other ListItem
                            // subtype fall to the else branch and get the normal spacing.
                            isLastChannel -> Spacer(Modifier.height(LocalDimensions.current.listEndSpacing))
                            // An info item directly followed by a channel item gets no spacer.
                            isFollowedByChannel -> {}
                            else -> Spacer(Modifier.height(LocalDimensions.current.itemSpacing))
                        }
                    }
                }
            } else {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    TextButton(
                        text = stringResource(R.string.shared_ui_connection_reload),
                        enabled = !isLoading,
                        onClick = onRetry
                    )
                }
            }
        }
    }
}
