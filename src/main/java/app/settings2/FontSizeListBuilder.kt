/*
 * Turns a list of content blocks into lazy list entries. Invoking the builder on a LazyListScope
 * adds one item per block and picks a composable by the block's runtime type: teasers become
 * cards, text blocks become styled paragraphs, and content headers become header text.
 */
package app.settings2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import app.animation.vector.TextFromInlines
import app.content.Block
import app.content.ContentHeader
import app.content.Text
import app.events2.DocType
import app.feed.teaser.Teaser
import app.teaser2.TeaserCard
import app.tenant.LocalColors
import app.tenant.LocalDimensions
import app.tenant.LocalTypography
import app.tenant.contentPaddingHorizontal

/** Emits one list item per block; unknown block types render nothing. */
class FontSizeListBuilder(private val items: List<Block>, private val modifier: Modifier) : (LazyListScope) -> Unit {
	override fun invoke(scope: LazyListScope) {
		// No key function is passed, so entries are identified by position, and an empty list adds
		// nothing.
		scope.items(items) { item ->
			when (item) {
				is Teaser -> {
					TeaserCard(item, docType = DocType.Unknown, title = null, modifier = Modifier)
				}
				is Text -> {
					// The paragraph takes the caller's modifier, then horizontal content padding,
					// then vertical space5 padding.
					TextFromInlines(
						item.content,
						color = LocalColors.current.text,
						style = LocalTypography.current.paragraph1,
						modifier = modifier.contentPaddingHorizontal()
							.padding(vertical = LocalDimensions.current.space5),
					)
				}
				is ContentHeader -> {
					// Headers share the horizontal content padding but get no vertical padding.
					HeaderText(item.title, modifier.contentPaddingHorizontal())
				}
				else -> {}
			}
		}
	}
}
