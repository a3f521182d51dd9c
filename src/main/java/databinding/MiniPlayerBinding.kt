package databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.exoplayer2.ui.PlayerControlView

/** Binding of layout mini_player_view (written by hand: no view binding generator here); MiniPlayerView binds it. */
class MiniPlayerBinding(
    private val rootView: ConstraintLayout,
    val controlView: PlayerControlView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
