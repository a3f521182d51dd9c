/*
 * Lays out one onboarding page inside a ConstraintLayout that fills the screen. Text, image and
 * button icon come from resource IDs, while colors, typography and spacing come from the app's
 * composition locals. Each element is anchored to the bottom of the one above it, so removing or
 * reordering one changes where the next one sits. Tapping the bottom button calls the
 * caller-supplied pageState lambda. This composable keeps no state of its own and does not change
 * pages itself.
 */
package app.onboarding3

import app.tenant.LocalTypography
import app.tenant.LocalDimensions
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout
import app.onboarding2.OnBoardingItem as OnBoardingItems
import app.tenant.LocalColors
import app.animation.vector.Text as AppText

// Onboarding page: title, description and image stacked from the top, action button pinned to the bottom.
@Composable
fun ItemList(
    items: OnBoardingItems.ImageOnBoardingItems,
    buttonIcon: Int,
    pageState: () -> Unit
) {
    ConstraintLayout(
        modifier = Modifier.fillMaxSize()
    ) {
        // There is one reference per child, and each constrainAs below must use a different one.
        // The title, description and image chain depends on these names.
        val (onboardingTitle, descriptionText, imageView, overlayButton) = createRefs()

        AppText(
            stringResource(items.title), color = LocalColors.current.textPrimary,
            style = LocalTypography.current.title,
            modifier = Modifier
                .constrainAs(onboardingTitle) {
                    centerHorizontallyTo(parent)
                    top.linkTo(parent.top)
                }
                .padding(
                    start = LocalDimensions.current.titleHorizontal,
                    top = LocalDimensions.current.sectionSpacing,
                    end = LocalDimensions.current.titleHorizontal,
                    bottom = LocalDimensions.current.titleBottom
                )
        )
        // items.desc is used as a format string, with the resolved appName string of the item's
        // image passed as its argument.
        AppText(
            stringResource(
                items.desc,
                stringResource(items.image.appName)
            ), color = LocalColors.current.textSecondary,
            style = LocalTypography.current.body,
            modifier = Modifier
                .padding(
                    start = LocalDimensions.current.textHorizontal,
                    end = LocalDimensions.current.textHorizontal,
                    bottom = LocalDimensions.current.sectionSpacing
                )
                .constrainAs(descriptionText) {
                    centerHorizontallyTo(parent)
                    top.linkTo(onboardingTitle.bottom)
                },
            textAlign = TextAlign.Center
        )
        // The image is sized to 60% of the layout's height and placed directly under the
        // description, with no constraint on its bottom edge.
        Image(
            painterResource(items.image.drawableRes),
            contentDescription = null,
            modifier = Modifier
                .fillMaxHeight(0.6f)
                .constrainAs(imageView) {
                    centerHorizontallyTo(parent)
                    top.linkTo(descriptionText.bottom)
                }
        )

        // The button spans the full width at 20% of the layout's height, with the theme
        // background, and is anchored to the parent's bottom. Because it is declared last, it is
        // drawn over the image wherever the two overlap.
        IconButton(
            onClick = pageState,
            modifier = Modifier
                .background(LocalColors.current.background)
                .fillMaxHeight(0.2f)
                .fillMaxWidth()
                .constrainAs(overlayButton) {
                    centerHorizontallyTo(parent)
                    bottom.linkTo(parent.bottom)
                },
            content = {
                Icon(
                    painter = painterResource(id = buttonIcon),
                    contentDescription = null,
                    tint = LocalColors.current.accent
                )
            })
    }
}
