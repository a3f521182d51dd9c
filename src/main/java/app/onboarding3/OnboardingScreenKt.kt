/*
 * Shows one onboarding login screen in Compose: an image taken from the items, two centered texts,
 * and a login button and a read button at the bottom. The login-state flow is collected as state
 * so the login button disappears once the user is logged in. The read button fires tracking,
 * closing and optional back navigation in a fixed order, and spacing, colors and text styles come
 * from the tenant composition locals.
 */
package app.onboarding3

import app.tenant.LocalTypography
import app.tenant.LocalDimensions
import app.tenant.LocalColors
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.onboarding2.OnBoardingItem.LoginOnBoardingItems
import app.animation.vector.Text as AppText
import app.ui2.TextButton.textButton
import app.ui2.OutlinedButton.outlinedButton
import de.schwabo.newsapp.R
import kotlinx.coroutines.flow.Flow

/**
 * Only items.image is read from items; the texts come from fixed string resources, and all
 * navigation is left to the callbacks.
 */
@Composable
fun OnboardingContent(
    items: LoginOnBoardingItems,
    userLoggedIn: Flow<Boolean>,
    closeOnBoarding: () -> Unit,
    login: () -> Unit,
    goBackEnabled: Boolean,
    goBack: () -> Unit,
    trackScreenContinued: () -> Unit
) {
    // With initial = false the login button shows on first composition and stays until the flow
    // emits true.
    val loggedIn by userLoggedIn.collectAsState(initial = false)

    Column(
        modifier = Modifier.fillMaxSize().padding(LocalDimensions.current.screenPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(items.image.drawableRes),
            contentDescription = null,
            modifier = Modifier.padding(start = LocalDimensions.current.imagePadding, end = LocalDimensions.current.imagePadding).fillMaxWidth(),
        )
        Spacer(modifier = Modifier.height(LocalDimensions.current.contentSpacing))

        // weight(1f) gives this column all the height left between the image and the button
        // column, so the texts center in that gap and the buttons stay at the bottom.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ){

            AppText(
                text = stringResource(R.string.login_text_1),
                style = LocalTypography.current.title,
                color = LocalColors.current.primaryText,
                textAlign = TextAlign.Center
            )

            // Two paddings stack here: contentSpacing on every side, then an extra itemSpacing on
            // top.
            AppText(
                text = stringResource(R.string.login_text_2),
                style = LocalTypography.current.body,
                color = LocalColors.current.secondaryText,
                modifier = Modifier.padding(LocalDimensions.current.contentSpacing).padding(top = LocalDimensions.current.itemSpacing),
                textAlign = TextAlign.Center
            )

        }

        Column(
            modifier = Modifier.fillMaxWidth().padding(
                start = LocalDimensions.current.screenPadding,
                top = LocalDimensions.current.screenPadding,
                end = LocalDimensions.current.screenPadding,
                bottom = LocalDimensions.current.bottomPadding
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){

            // The spacer below is drawn whether or not this button is, so the read button keeps
            // the same gap when logged in.
            if (!loggedIn) {
                textButton(text = stringResource(R.string.login), icon = painterResource(R.drawable.ic_next), modifier = Modifier.fillMaxWidth(), onClick = {login()})
            }

            Spacer(modifier = Modifier.height(LocalDimensions.current.itemSpacing))

            // trackScreenContinued runs first, then closeOnBoarding; goBack runs last and only
            // when goBackEnabled is true.
            outlinedButton(text = stringResource(R.string.read), icon = painterResource(R.drawable.ic_next), modifier = Modifier.fillMaxWidth(),
                onClick = {
                    trackScreenContinued()
                    closeOnBoarding()
                    if (goBackEnabled) {
                        goBack()
                    }
                }
            )

        }
    }


}
