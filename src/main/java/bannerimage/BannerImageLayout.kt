/*
 * Inflates the banner layout into this view and wraps it in a view binding, failing fast when a
 * required child view is absent. The binding is lazy but is forced in init, so inflation and the
 * check run once, while the view is being constructed.
 */
package bannerimage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import ah.BannerImageBinding
import de.schwabo.newsapp.R
import de.fenvatec.oneapp.core.shared.ui.view.OneTextView
import de.fenvatec.oneapp.oneapp.bannerimage.ui.view.BannerImageView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import navigation.HttpClient

class BannerImageLayout(
    context: Context,
    attrs: AttributeSet?
) : BannerImageView(context, attrs), KoinComponent {
    private val navigationModule: HttpClient by inject()
    private val binding: BannerImageBinding by lazy {
        LayoutInflater.from(context).inflate(R.layout.banner_image_view, this)
        // Both child views of the inflated layout are required
        var missingId = R.id.banner_image
        // missingId always holds the ID being checked next, so the exception names the first child
        // that is not found.
        if (ViewBindings.findChildViewById<AppCompatImageView>(this, R.id.banner_image) != null) {
            missingId = R.id.banner_text
            if (ViewBindings.findChildViewById<OneTextView>(this, R.id.banner_text) != null) {
                return@lazy BannerImageBinding(this)
            }
        }
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    init {
        binding
    }
}
