package app.ui.article

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.content.TextInline
import app.render.BulletPointList
import app.render.renderImageContent
import article.content.ArticleBlock.HeaderBlock
import d0.t1_2

/**
 * Maps one header block to its composable. Only Author and HeaderBulletPoints receive
 * onTextReferenceClicked; headline, summary, kicker, date and lead image render without click
 * handling.
 */
@Composable
fun render(item: HeaderBlock, onTextReferenceClicked: (TextInline) -> Unit) {
    when (item) {
        is HeaderBlock.Headline -> TitleText(item.text)
        is HeaderBlock.Summary -> BodyText(item.text)
        is HeaderBlock.LeadImage -> renderImageContent(item.image, t1_2.j(Modifier, 1f))
        is HeaderBlock.Kicker -> SubtitleText(item.text)
        is HeaderBlock.PublicationDateTime -> DateTimeText(item.dateTime)
        is HeaderBlock.Author -> ClickableText(item.text, onTextReferenceClicked)
        is HeaderBlock.HeaderBulletPoints -> BulletPointList(item.points, onTextReferenceClicked)
    }
}
