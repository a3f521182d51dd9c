package app.ui.article

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import app.content.TextInline
import app.render.BulletPointList
import app.render.renderImageContent
import article.content.ArticleBlock.HeaderBlock

/**
 * Maps one header block to its composable. Only Author and BulletPoints receive
 * onTextReferenceClicked; headline, summary, kicker, date and lead image render without click
 * handling.
 */
@Composable
fun render(item: HeaderBlock, onTextReferenceClicked: (TextInline) -> Unit) {
    when (item) {
        is HeaderBlock.Headline -> TitleText(item.text)
        is HeaderBlock.Summary -> BodyText(item.text)
        is HeaderBlock.LeadImage -> renderImageContent(item.image, Modifier.fillMaxWidth(1f))
        is HeaderBlock.Kicker -> SubtitleText(item.text)
        is HeaderBlock.PublicationDateTime -> DateTimeText(item.dateTime)
        is HeaderBlock.Author -> ClickableText(item.text, onTextReferenceClicked)
        is HeaderBlock.BulletPoints -> BulletPointList(item.points, onTextReferenceClicked)
    }
}
