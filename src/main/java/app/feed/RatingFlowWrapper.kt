/*
 * Forwards its constructor values to FeedScreen when invoked, adding no state or logic of its own.
 * Every property is private and read only in invoke, so an instance acts as a stored argument list
 * for one composable call. It can be built once and invoked wherever FeedScreen should appear.
 */
package app.feed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelStoreOwner
import app.consent3.ConsentController.ConsentPresenter
import app.content.ArticleReference
import app.content.ErrorModel
import app.content.TextInline
import app.events2.DocType
import app.events2.Event
import article.content.ArticleBlock
import article.content.ArticleBlock.ListingBlock.TeaserWithTracking
import reader.ui.WebViewCache

class RatingFlowWrapper(
        private val title: String,
        private val items: List<ArticleBlock>,
        private val tracker: DocType,
        private val isEnabled: Boolean,
        private val settings: ErrorModel?,
        private val messages: ConsentPresenter,
        private val navigation: WebViewCache,
        private val onClose: () -> Unit,
        private val onError: (ArticleReference) -> Unit,
        private val onDismiss: () -> Unit,
        private val onSkip: () -> Unit,
        private val subtitle: String,
        private val onAction: (TextInline) -> Unit,
        private val onReviewEvent: (TeaserWithTracking) -> Unit,
        private val onSend: (String, String) -> Unit,
        private val onLifecycleEvent: (ViewModelStoreOwner) -> Unit,
        private val onRetry: () -> Unit,
        private val shouldRequestReview: () -> Boolean,
        private val onConfirm: (Event) -> Unit,
        private val onDecline: (Event) -> Unit,
        private val onShare: (Event) -> Unit,
        private val modifier: Modifier,
) {
    @Composable
    public operator fun invoke() {
        // Several arguments land on parameters with different names. messages becomes navigation,
        // navigation becomes offerState and onClose becomes onRefresh. onDismiss and onSkip become
        // onRatePositive and onRateNegative, and onConfirm, onDecline and onShare become onEvent,
        // onRatingCanceled and onRatingConfirmed. Any change must follow FeedScreen's names.
        FeedScreen(
                title = title,
                items = items,
                tracker = tracker,
                isEnabled = isEnabled,
                settings = settings,
                navigation = messages,
                offerState = navigation,
                onRefresh = onClose,
                onLinkClick = onError,
                onRatePositive = onDismiss,
                onRateNegative = onSkip,
                subtitle = subtitle,
                onHeaderAction = onAction,
                onListingEntryClick = onReviewEvent,
                onSend = onSend,
                onBodyAction = onLifecycleEvent,
                onRetry = onRetry,
                shouldRequestReview = shouldRequestReview,
                onEvent = onConfirm,
                onRatingCanceled = onDecline,
                onRatingConfirmed = onShare,
                modifier = modifier
        )
    }
}
