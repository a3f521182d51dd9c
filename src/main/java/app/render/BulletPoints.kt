package app.render

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.animation.vector.BasicText
import app.animation.vector.TextFromInlines
import app.content.TextInline
import app.tenant.LocalColors
import app.tenant.LocalDimensions
import app.tenant.LocalTypography
import app.tenant.contentPaddingHorizontal as themed
import article.content.ArticleBlock
import de.schwabo.newsapp.R

/**
 * A composable function that renders a list of bullet points.
 *
 * This function is used to display the bullet points of an article in a list.
 * It applies the configured padding to the list and arranges the bullet points vertically.
 *
 * @param bulletPoints The list of bullet points to be displayed.
 * @param onClick A callback function to be invoked when a link within a bullet point is clicked.
 */
@Composable
fun BulletPointList(
  bulletPoints: List<ArticleBlock.BulletPoint>,
  onClick: (TextInline) -> Unit,
) = with(LocalDimensions.current) {
  Column(
    modifier = Modifier
      .fillMaxWidth(1f)
      .padding(bottom = space7),
    horizontalAlignment = Alignment.Start
  ) {
    // Only the last item gets a bottom padding of 0, so the gap below the list comes from the
    // Column's space7 alone. With three points, the first two get space5 and the third gets 0.
    bulletPoints.forEachIndexed { index, bulletPoint ->
      val padding = if (index != bulletPoints.size - 1) space5 else 0.dp
      BulletPointItem(bulletPoint, padding, onClick)
    }
  }
}

/**
 * A composable function that renders a single bullet point item.
 *
 * This function is used to display a single bullet point of an article in a row.
 * It applies the configured padding to the text of the bullet point and arranges the bullet point horizontally.
 *
 * @param bulletPoint The bullet point to be displayed.
 * @param padding The bottom padding to be applied to the text of the bullet point.
 * @param onClick A callback function to be invoked when a link within the bullet point is clicked.
 */
@Composable
fun BulletPointItem(
  bulletPoint: ArticleBlock.BulletPoint,
  padding: Dp,
  onClick: (TextInline) -> Unit,
) = with(LocalDimensions.current) {
  Row(
    modifier = Modifier.themed(),
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.Start,
  ) {
    BulletPointText(bulletPoint) {
      // The tint matches the text color, so MAIN and SUB bullets differ in both icon and text.
      Icon(
        painter = painterResource(id = R.drawable.shared_ic_bulletpoint),
        contentDescription = null,
        tint = bulletColorFor(bulletPoint.type)
      )
    }
    // This uses the same color and style as the empty text in BulletPointText, so the text line
    // and the bullet box are sized from one TextStyle.
    TextFromInlines(
      textInlines = bulletPoint.text.content,
      color = bulletColorFor(bulletPoint.type),
      style = bulletTextStyleFor(bulletPoint.type),
      modifier = Modifier.padding(
        start = space5,
        bottom = padding
      ),
      onInlineClick = onClick,
    )
  }
}

/**
 * A composable function that customizes the appearance of bullet point text.
 *
 * This function is used to apply custom styles and colors to the text of a bullet point.
 * It uses the `BulletPointType` of the `bulletPoint` to determine the appropriate style.
 *
 * @param bulletPoint The bullet point to be styled.
 * @param content A lambda containing the text content of the bullet point.
 */
@Composable
fun BulletPointText(
  bulletPoint: ArticleBlock.BulletPoint,
  content: @Composable () -> Unit,
) {
  Box(
    contentAlignment = Alignment.CenterStart,
  ) {
    // An empty text in the bullet's style still takes up one line of that style. This gives the
    // Box that height, and the icon is centred within it.
    BasicText(
      text = AnnotatedString(""), // empty text, only its style is used
      color = bulletColorFor(bulletPoint.type),
      style = bulletTextStyleFor(bulletPoint.type),
    )
    // Drawn after the empty text, so the icon sits on top of it in the Box.
    content()
  }
}

/**
 * Returns the color of the bullet based on its type.
 *
 * This function is used to determine the color of the bullet for a [ArticleBlock.BulletPoint.BulletPointType].
 *
 * @param bulletType The type of the bullet.
 * @return The color of the bullet as a [Color].
 */
@Composable
@Stable
fun bulletColorFor(
  bulletType: ArticleBlock.BulletPoint.BulletPointType,
) = when (bulletType) {
  // This exhaustive when is an expression, so adding a BulletPointType fails to compile until it
  // gets a color here.
  ArticleBlock.BulletPoint.BulletPointType.MAIN -> LocalColors.current.bulletPoint
  ArticleBlock.BulletPoint.BulletPointType.SUB -> LocalColors.current.bulletPointSub
}

/**
 * Returns the text style of the bullet based on its type.
 *
 * This function is used to determine the text style of the bullet for a [ArticleBlock.BulletPoint.BulletPointType].
 *
 * @param bulletType The type of the bullet.
 * @return The text style of the bullet as a [TextStyle].
 */
@Composable
@Stable
fun bulletTextStyleFor(
  bulletType: ArticleBlock.BulletPoint.BulletPointType
) = when (bulletType) {
  // As with bulletColorFor, a new BulletPointType must get a style here before this compiles.
  ArticleBlock.BulletPoint.BulletPointType.MAIN -> LocalTypography.current.bulletPoint
  ArticleBlock.BulletPoint.BulletPointType.SUB -> LocalTypography.current.bulletPointSub
}
