/*
 * Shows a three-dialog rating flow and then renders the feed beneath it. The first dialog collects
 * a star rating held in local Compose state. Confirming it reports the rating, closes that dialog
 * and opens either the store dialog or the feedback dialog. Each dialog's visibility is a
 * remembered MutableState. RatingDialog gets it as a plain Boolean, while the action objects get
 * the state itself, so writing to it recomposes and opens or closes the dialogs. The feed is
 * composed last, with most constructor values passed straight through.
 */
package app.feed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.animation.vector.AnimatedDetails
import app.consent3.ConsentController.ConsentPresenter
import app.content.ArticleReference
import app.content.ErrorModel
import app.content.TextInline
import app.events2.DocType
import app.events2.Event
import article.content.ArticleBlock
import androidx.lifecycle.ViewModelStoreOwner
import article.content.ArticleBlock.ListingBlock.TeaserWithTracking
import de.schwabo.newsapp.R
import reader.ui.WebViewCache

public class RatingFlowContent(
        private val appName: String,
        private val onRatingSelected: (Event) -> Unit,
        private val feedbackThreshold: Int,
        private val onRatingDismissed: () -> Unit,
        private val onFeedbackSubmitted: (Event) -> Unit,
        private val flags: Int,
        private val onStoreFeedback: (Event) -> Unit,
        private val onShareRequested: () -> Unit,
        private val items: List<ArticleBlock>,
        private val errorModel: ErrorModel?,
        private val shouldRequestReview: () -> Boolean,
        private val onNavigate: (TextInline) -> Unit,
        private val tracker: DocType,
        private val messages: ConsentPresenter,
        private val onError: (ArticleReference) -> Unit,
        private val onLifecycleEvent: (ViewModelStoreOwner) -> Unit,
        private val navigation: WebViewCache,
        private val onClose: () -> Unit,
        private val onSend: (String, String) -> Unit,
        private val subtitle: String,
        private val onReviewEvent: (TeaserWithTracking) -> Unit,
) {
    @Composable
    public operator fun invoke() {
        // Handed to FeedStateContent as a MutableState; nothing in this class reads or changes it.
        val isFirst = remember() {
            mutableStateOf(false)
        }
        // Currently selected star rating; it starts at 0 and, within this class, changes only
        // through RatingSelectedSetter when the rating dialog calls onRatingChange.
        val itemIndex = remember() {
            mutableStateOf(0)
        }
        // Visibility of the first rating dialog. remember runs shouldRequestReview only when this
        // composable first enters composition, so a check with side effects is not repeated on
        // every recomposition.
        val showRating = remember() {
            mutableStateOf(shouldRequestReview())
        }
        // Visibility of the store dialog and, below, of the feedback dialog; both start hidden and
        // are set by RatingSubmitAction depending on the chosen rating.
        val showRatingStore = remember() {
            mutableStateOf(false)
        }
        val showRatingFeedback = remember() {
            mutableStateOf(false)
        }

        // Feedback dialog, reached for low ratings; its confirm and dismiss actions get
        // showRatingFeedback, the same flag this RatingDialog reads as showDialog.
        RatingDialog(
                title = stringResource(R.string.rating_feedback_title, appName),
                text = stringResource(R.string.rating_feedback_text),
                confirmText = stringResource(R.string.rating_feedback_confirm),
                dismissText = stringResource(R.string.rating_abort),
                onRatingScreenViewed = remember(onRatingSelected) {
                    ReloadAction(onRatingSelected = onRatingSelected)
                },
                onConfirm = remember(onRatingDismissed, onFeedbackSubmitted, showRatingFeedback) {
                    ConfirmDialogConfirmAction(
                            onConfirm = onRatingDismissed,
                            onRatingChanged = onFeedbackSubmitted,
                            showDialog = showRatingFeedback
                    )
                },
                onDismiss = remember(onStoreFeedback, showRatingFeedback) {
                    RatingSelectAction(
                            onRatingChanged = onStoreFeedback,
                            showDialog = showRatingFeedback
                    )
                },
                showDialog = showRatingFeedback.value,
        )
        // Store dialog, reached for high ratings; it follows the feedback dialog's pattern, with
        // showRatingStore and onShareRequested in place of showRatingFeedback and
        // onRatingDismissed.
        RatingDialog(
                title = stringResource(R.string.rating_store_title),
                text = stringResource(R.string.rating_store_text),
                confirmText = stringResource(R.string.rating_store_confirm),
                dismissText = stringResource(R.string.rating_abort),
                onRatingScreenViewed = remember(onRatingSelected) {
                    RatingSelectOnly(
                            onRatingChanged = onRatingSelected
                    )
                },
                onConfirm = remember(onShareRequested, onFeedbackSubmitted, showRatingStore) {
                    DismissAndRateAction(
                            onDismiss = onShareRequested,
                            onRatingChanged = onFeedbackSubmitted,
                            showDialog = showRatingStore
                    )
                },
                onDismiss = remember(onStoreFeedback, showRatingStore) {
                    RatingResetAction(
                            onRatingChanged = onStoreFeedback,
                            showDialog = showRatingStore
                    )
                },
                showDialog = showRatingStore.value,
        )

        // results are not used
        items.toString()
        Exception().stackTrace.firstOrNull()?.methodName

        // Main rating dialog, the only one whose visibility starts from shouldRequestReview and
        // the only one given a rating value and an onRatingChange callback.
        RatingDialog(
                title = stringResource(R.string.rating_title),
                text = stringResource(R.string.rating_text, appName),
                rating = itemIndex.value,
                confirmText = stringResource(R.string.rating_share),
                dismissText = stringResource(R.string.rating_abort),
                onRatingChange = remember(itemIndex) {
                    RatingSelectedSetter(
                            ratingState = itemIndex
                    )
                },
                onRatingScreenViewed = remember(onRatingSelected) {
                    RatingEventAction(
                            onRatingSelected = onRatingSelected
                    )
                },
                onConfirm = remember(
                        onFeedbackSubmitted,
                        itemIndex,
                        showRating,
                        showRatingStore,
                        showRatingFeedback
                ) {
                    RatingSubmitAction(
                            onRatingSelected = onFeedbackSubmitted,
                            rating = itemIndex,
                            isSubmitted = showRating,
                            isHighRating = showRatingStore,
                            isLowRating = showRatingFeedback
                    )
                },
                isVisible = showRating.value,
                onDismiss = remember(onStoreFeedback, showRating) {
                    DismissBannerAction(
                            onStoreFeedback = onStoreFeedback,
                            showRating = showRating
                    )
                }
        )

        // errorModel goes to AnimatedDetails as its model, while the remaining feed arguments go
        // unchanged to FeedStateContent, whose invoke is called directly inside the lambda.
        AnimatedDetails(model = errorModel) {
            FeedStateContent(
                    items = items,
                    onNavigate = onNavigate,
                    feedbackThreshold = feedbackThreshold,
                    tracker = tracker,
                    messages = messages,
                    onError = onError,
                    onLifecycleEvent = onLifecycleEvent,
                    flags = flags,
                    navigation = navigation,
                    onClose = onClose,
                    onSend = onSend,
                    subtitle = subtitle,
                    onReviewEvent = onReviewEvent,
                    isFirst = isFirst,
            ).invoke()
        }
    }
}
