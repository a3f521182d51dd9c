/*
 * Shows an ad slot only when consent allows it. It gets the vendor's native view and a flow of
 * vendor status from the consent presenter. When the latest status says shouldDisplay, it lays out
 * a label above the native view. Nothing is drawn if no view is created, or if the status is null
 * or not displayable.
 */
package app.embed

import ads.model.Ad
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import app.animation.vector.Text
import app.consent3.ConsentController.ConsentPresenter
import app.consent3.ConsentController.ConsentStatus
import app.tenant.LocalColors
import app.tenant.LocalDimensions
import app.tenant.LocalTypography
import app.view.removeFromParent
import de.schwabo.newsapp.R

@Composable
fun AdView(
    ad: Ad,
    adsSession: ConsentPresenter,
    modifier: Modifier = Modifier,
    consentStatus: ConsentStatus? = null
) {
    // Until the flow emits, the caller's consentStatus is used; with the default null the ad stays
    // hidden until the first status arrives.
    val status = adsSession.getVendorStatus(ad).collectAsState(initial = consentStatus)
    val view = adsSession.createVendorView(ad)
    if (view == null)
        return

    if (status.value?.shouldDisplay == true) {
        Column(
            modifier = modifier.padding(vertical = LocalDimensions.current.space7),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.advert),
                color = LocalColors.current.adsLabel,
                style = LocalTypography.current.ads
            )

            // An Android view can have only one parent, so factory detaches the view before
            // handing it over.
            AndroidView(
                factory = {
                    view.removeFromParent()
                    view
                },
                modifier = Modifier.padding(top = LocalDimensions.current.space4)
            )
        }
    }
}
