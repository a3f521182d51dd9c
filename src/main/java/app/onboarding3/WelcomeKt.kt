/*
 * Builds one welcome page of the onboarding flow: a header image, a centered welcome sentence, a
 * full-width detail image and an icon button. ItemList stacks these in a ConstraintLayout, taking
 * image and string resources from the item's image, and passes the sentence to WelcomeTitle.
 * WelcomeTitle fills a localized template and then bolds the inserted title and subtitle by
 * searching for them in the result. The button only calls the caller's pageState callback, and no
 * state is kept here.
 */
package app.onboarding3

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout
import app.animation.vector.BasicText as StyledText
import app.onboarding2.OnBoardingItem.WelcomeOnBoardingItems
import app.tenant.LocalColors
import app.tenant.LocalDimensions
import app.tenant.LocalTypography
import de.schwabo.newsapp.R

// Welcome sentence with the title (and the optional subtitle) set in bold.
@Composable
fun WelcomeTitle(
    @StringRes titleRes: Int,
    @StringRes subtitleRes: Int?,
    modifier: Modifier,
) {
    // The two-argument template is used when a subtitle exists and the single-argument one
    // otherwise; both receive already resolved strings.
    val text = if (subtitleRes != null) {
        stringResource(
            R.string.welcome_title,
            stringResource(titleRes),
            stringResource(subtitleRes)
        )
    } else {
        stringResource(R.string.welcome_title_single, stringResource(titleRes))
    }
    val title = stringResource(titleRes)
    // The bold range starts at the first occurrence of the title in the finished sentence, with an
    // exclusive end; e.g. "Welcome to News" with title "News" gives start 11, end 15.
    val index = text.indexOf(title)
    val spanStyles = mutableListOf(
        AnnotatedString.Range(
            item = SpanStyle(fontWeight = FontWeight.Bold),
            start = index,
            end = index + title.length
        )
    )
    if (subtitleRes != null) {
        val subtitle = stringResource(subtitleRes)
        // This shadows the outer index and also searches from the start of the sentence, so a
        // subtitle equal to the title would bold the same span twice.
        val index = text.indexOf(subtitle)
        spanStyles += AnnotatedString.Range(
            item = SpanStyle(fontWeight = FontWeight.Bold),
            start = index,
            end = index + subtitle.length
        )
    }

    // Colors and typography come from the tenant composition locals, so the text follows the
    // active theme.
    StyledText(
        text = AnnotatedString(text, spanStyles = spanStyles),
        color = LocalColors.current.onBackground,
        style = LocalTypography.current.title1,
        modifier = modifier,
        textAlign = TextAlign.Center,
    )
}

@Composable
fun ItemList(
    items: WelcomeOnBoardingItems,
    iconRes: Int,
    pageState: () -> Unit
) {
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        // The "subtitle" reference is attached to the detail image, not to the subtitle text.
        val (logo, title, subtitle, button) = createRefs()

        // The logo takes 20% of the available height and is pinned to the top center; padding
        // follows constrainAs, so it applies inside the constrained bounds.
        Image(
            painter = painterResource(items.image.drawableResEditors),
            contentDescription = null,
            modifier = Modifier
                .fillMaxHeight(0.2f)
                .constrainAs(logo) {
                    centerHorizontallyTo(parent)
                    top.linkTo(parent.top)
                }
                .padding(
                    start = LocalDimensions.current.horizontalPadding,
                    top = LocalDimensions.current.verticalSpacing,
                    end = LocalDimensions.current.horizontalPadding,
                    bottom = LocalDimensions.current.bottomPadding
                )
        )

        WelcomeTitle(
            titleRes = items.image.textEditor1,
            subtitleRes = items.image.textEditor2,
            modifier = Modifier
                .padding(bottom = LocalDimensions.current.verticalSpacing)
                .constrainAs(title) {
                    centerHorizontallyTo(parent)
                    // The title hangs below the logo, and the detail image hangs below the title,
                    // so these links fix the top-to-bottom order.
                    top.linkTo(logo.bottom)
                }
        )

        Image(
            painter = painterResource(items.image.drawableResDetails),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = LocalDimensions.current.contentPadding,
                    end = LocalDimensions.current.contentPadding
                )
                .constrainAs(subtitle) {
                    // Only the top edge is linked; width comes from fillMaxWidth and contentScale,
                    // which scales the image to that width.
                    top.linkTo(title.bottom)
                },
            contentScale = ContentScale.FillWidth
        )

        // The button is anchored to the parent's bottom rather than to the image above, so its
        // position does not depend on how tall the content is.
        IconButton(
            onClick = { pageState() },
            modifier = Modifier
                .fillMaxHeight(0.2f)
                .constrainAs(button) {
                    centerHorizontallyTo(parent)
                    bottom.linkTo(parent.bottom)
                }
        ) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                tint = LocalColors.current.onBackground
            )
        }
    }
}
