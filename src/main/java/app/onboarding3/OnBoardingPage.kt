/*
 * Composable onboarding page asking for push permission. It resolves the title, description and
 * button strings, then stacks the title, description, image, activate button and a bottom next
 * icon in one vertical ConstraintLayout chain. The activate button calls showPushDialog with true
 * and is disabled when loggedIn is true. The next icon calls pageState. The image comes from
 * items, while the next icon comes from the pushImageRes parameter.
 */
package app.onboarding3

import app.tenant.LocalTypography
import app.tenant.LocalDimensions
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout
import app.onboarding2.OnBoardingItem.PushOnBoardingItems
import app.tenant.LocalColors
import app.animation.vector.Text as AppText
import app.ui2.TextButton.textButton as TextButton
import de.schwabo.newsapp.R

@Composable
fun OnBoardingPage(
    items: PushOnBoardingItems,
    showPushDialog: (Boolean) -> Unit,
    pushImageRes: Int,
    loggedIn: Boolean,
    pageState: () -> Unit
) {
    val title = stringResource(R.string.push_title)
    // Both the description text and the image drawable come from items.pushImageRes, so one item
    // value decides both.
    val description = stringResource(items.pushImageRes.textPush)
    val buttonText = stringResource(R.string.activate_push)
    // The login flag is inverted: with loggedIn = true the activate button renders disabled, and
    // with false it is clickable.
    val enableButton = !loggedIn
    // Keyed on showPushDialog, so the same onClick instance survives recompositions and a new one
    // is built only when a different callback arrives. The call always passes true.
    val loginLambda = remember(showPushDialog) { { showPushDialog(true) } }
    // Same keying for pageState; the wrapper only forwards the call.
    val updatePagerStateLambda = remember(pageState) { { pageState() } }

    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        // One ref per child. The constraints below link these refs to each other, so removing one
        // breaks its neighbours' links.
        val (titleRef, descriptionRef, imageRef, buttonRef, nextRef) = createRefs()

        AppText(
            text = title,
            color = LocalColors.current.textPrimary,
            style = LocalTypography.current.headline,
            modifier = Modifier
                .constrainAs(titleRef) {
                    centerHorizontallyTo(parent)
                    top.linkTo(parent.top)
                }
                .padding(
                    start = LocalDimensions.current.xLarge,
                    top = LocalDimensions.current.medium,
                    end = LocalDimensions.current.xLarge,
                    bottom = LocalDimensions.current.small
                ),
            textAlign = TextAlign.Center
        )
        AppText(
            text = description,
            color = LocalColors.current.textSecondary,
            style = LocalTypography.current.body,
            modifier = Modifier
                .padding(
                    start = LocalDimensions.current.large,
                    end = LocalDimensions.current.large,
                    bottom = LocalDimensions.current.medium
                )
                .constrainAs(descriptionRef) {
                    centerHorizontallyTo(parent)
                    top.linkTo(titleRef.bottom)
                },
            textAlign = TextAlign.Center
        )
        // The image sits between the description's bottom and the button's top, and the button
        // sits between the image and the next icon, so the two share the space left below the
        // description.
        Image(
            painter = painterResource(items.pushImageRes.drawableResPushIcon),
            contentDescription = null,
            modifier = Modifier.constrainAs(imageRef) {
                centerHorizontallyTo(parent)
                top.linkTo(descriptionRef.bottom)
                bottom.linkTo(buttonRef.top)
            }
        )
        TextButton(
            text = buttonText,
            modifier = Modifier.constrainAs(buttonRef) {
                centerHorizontallyTo(parent)
                top.linkTo(imageRef.bottom)
                bottom.linkTo(nextRef.top)
            },
            enabled = enableButton,
            onClick = loginLambda
        )
        // Button at the bottom that moves on to the next page
        IconButton(
            onClick = updatePagerStateLambda,
            modifier = Modifier
                .fillMaxWidth(0.2f)
                .constrainAs(nextRef) {
                    // The next icon is the chain's bottom anchor. With fillMaxWidth(0.2f) it takes
                    // a fifth of the layout width, centred.
                    centerHorizontallyTo(parent)
                    bottom.linkTo(parent.bottom)
                }
        ) {
            // The tint uses the theme icon colour.
            Icon(
                painter = painterResource(pushImageRes),
                contentDescription = null,
                tint = LocalColors.current.icon
            )
        }
    }
}
