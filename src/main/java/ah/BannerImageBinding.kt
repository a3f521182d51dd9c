package ah

import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import de.fenvatec.oneapp.core.shared.ui.view.OneTextView
import de.fenvatec.oneapp.oneapp.bannerimage.ui.view.BannerImageView
import de.schwabo.newsapp.R

/** Binding of layout banner_image_view (written by hand: no view binding generator here), merged into its BannerImageView. */
class BannerImageBinding(private val rootView: BannerImageView) : ViewBinding {
    val bannerImage: AppCompatImageView = rootView.findViewById<AppCompatImageView>(R.id.banner_image)!!
    val bannerText: OneTextView = rootView.findViewById<OneTextView>(R.id.banner_text)!!

    override fun getRoot(): BannerImageView = rootView
}
