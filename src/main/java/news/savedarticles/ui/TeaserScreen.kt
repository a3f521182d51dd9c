package news.savedarticles.ui

import androidx.compose.runtime.Composable
import app.feed.teaser.Teaser
import app.feed.teaser.TeaserSize
import app.feed.teaser.TeaserType
import app.teaser2.TeaserCard
import app.tenant.TenantSurfaceKoin
import app.viewmodel.ItemListViewModel
import org.koin.androidx.compose.get

@Composable
fun TeaserScreen(holder: ListItem, owner: ReadArticlesAdapter) =
    TenantSurfaceKoin {
        // The cast throws ClassCastException unless the holder is a ListItem.SavedArticle.
        // Every teaser gets the fixed "teaser" type and Small size, with the saved item passed
        // last.
        val teaser =
            (holder as ListItem.SavedArticle).savedArticleInfo.let { item ->
                Teaser(
                    "teaser",
                    TeaserType.Regular,
                    item.reference,
                    TeaserSize.Small,
                    null,
                    item.byline,
                    item.headline,
                    item.kicker,
                    null,
                    item.image,
                    null,
                    null,
                    item.tracking,
                    item,
                )
            }

        // The view model is resolved from Koin inside TenantSurfaceKoin on each composition.
        TeaserCard(
            teaser,
            docType = owner.listStyle,
            title = owner.listStyle.name,
            viewModel = get<ItemListViewModel>(),
        )
    }
