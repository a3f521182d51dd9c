/*
 * Shows an ad in a centered column with an uppercase label above it. It does so only when the
 * consent presenter returns a view for the ad and the ad's consent status says it should be
 * displayed. Otherwise nothing is composed.
 */
package app.advert

import ads.model.Ad
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.viewinterop.AndroidView
import app.animation.vector.Text
import app.consent3.ConsentController
import app.tenant.LocalColors
import app.tenant.LocalDimensions
import app.tenant.LocalTypography
import app.view.removeFromParent
import de.schwabo.newsapp.R

@Composable
fun showAdvert(
    ad: Ad,
    adsSession: ConsentController.ConsentPresenter,
    modifier: Modifier = Modifier,
    status: ConsentController.ConsentStatus? = null,
) {
    // Until the flow emits, the status passed in by the caller is used. With the default of null,
    // the ad stays hidden at first.
    val consentStatus by adsSession.getVendorStatus(vendor = ad)
         .collectAsState(initial = status)
    val adView = adsSession.createVendorView(vendor = ad)
    // Both checks must pass. A null view, or a status that is null or not displayable, composes
    // nothing.
    if (adView != null && consentStatus?.shouldDisplay == true) {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.advert).uppercase(),
                color = LocalColors.current.adsLabel,
                style = LocalTypography.current.ads,
            )
            // The factory hands the presenter's existing view to Compose instead of building a new
            // one.
            AndroidView(
                factory = {
                    // The view may still be attached to a previous parent
                    adView.removeFromParent()
                    adView
                },
                modifier = Modifier.padding(top = LocalDimensions.current.space4).semantics(mergeDescendants = false) {}
            )
        }
    }
}
