package app.feed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.w0_2
import app.consent3.ConsentController.ConsentPresenter
import app.content.ArticleReference
import app.content.ErrorModel
import app.content.TextInline
import app.events2.DocType
import app.events2.Event
import article.content.ArticleBlock
import reader.ui.WebViewCache

/**
 * Holds arguments and forwards each one to FeedContent without change. Since they are plain vals,
 * any changed argument needs a new instance to reach FeedContent.
 */
class RatingFlowWrapper(
        private val title: String,
        private val items: List<ArticleBlock>,
        private val tracker: DocType,
        private val isEnabled: Boolean,
        private val settings: ErrorModel,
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
        private val onLifecycleEvent: (w0_2) -> Unit,
        private val onRetry: () -> Unit,
        private val shouldRequestReview: () -> Boolean,
        private val onConfirm: (Event) -> Unit,
        private val onDecline: (Event) -> Unit,
        private val onShare: (Event) -> Unit,
        private val modifier: Modifier,
) {
    @Composable
    public operator fun invoke() {
        // Pass everything by name. onClose, onDismiss, onSkip and onRetry are all () -> Unit, and
        // onConfirm, onDecline and onShare are all (Event) -> Unit, so positional arguments could
        // be swapped without a compile error.
        FeedContent(
                title = title,
                items = items,
                tracker = tracker,
                isEnabled = isEnabled,
                settings = settings,
                messages = messages,
                navigation = navigation,
                onClose = onClose,
                onError = onError,
                onDismiss = onDismiss,
                onSkip = onSkip,
                subtitle = subtitle,
                onAction = onAction,
                onReviewEvent = onReviewEvent,
                onSend = onSend,
                onLifecycleEvent = onLifecycleEvent,
                onRetry = onRetry,
                shouldRequestReview = shouldRequestReview,
                onConfirm = onConfirm,
                onDecline = onDecline,
                onShare = onShare,
                modifier = modifier
        )
    }
}
