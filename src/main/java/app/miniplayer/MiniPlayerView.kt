/*
 * Shows a mini audio player that is visible while the provider's latest state is non-null. The
 * layout is inflated lazily and added on the scope's main dispatcher from init. While the view is
 * attached, a coroutine collects the state, toggles visibility and hands the stream to the
 * ExoPlayer control view. Detaching cancels that collection.
 */
package app.miniplayer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import news.article.api.ArticleDetailProvider
import com.google.android.exoplayer2.ui.PlayerControlView
import databinding.MiniPlayerBinding
import de.schwabo.newsapp.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import app.pausing.PausingScope
import app.podcast2.BaseFrameLayout

class MiniPlayerView(
        context: Context,
        attrs: AttributeSet,
        private val audioPlayerModule: ArticleDetailProvider,
) : BaseFrameLayout(context, attrs), KoinComponent {

    /**
     * Holds the running collection so detach can cancel it, and is null while detached.
     */
    private var playbackJob: Job? = null

    private val scope = PausingScope()

    /**
     * Inflated without a parent because init adds it with addView.
     */
    private val binding by lazy {
        val root = LayoutInflater.from(context).inflate(R.layout.mini_player_view, null, false)
        // Fails fast, naming the resource, if the layout lacks the control view.
        val controlView = ViewBindings.findChildViewById<PlayerControlView>(root, R.id.controlView)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.controlView))
        MiniPlayerBinding(root as ConstraintLayout, controlView)
    }

    init {
        scope.launch(scope.mainDispatcher) {
            addView(binding.root)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        playbackJob = scope.launch(scope.mainDispatcher) {
            audioPlayerModule.state.collect { playbackState ->
                visibility = if (playbackState != null) View.VISIBLE else View.GONE
                // A null state clears the player from the control view.
                binding.controlView.player = playbackState?.fetchStream()
                binding.controlView.show()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        playbackJob?.cancel()
        playbackJob = null
    }
}
