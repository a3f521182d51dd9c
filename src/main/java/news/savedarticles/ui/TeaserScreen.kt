package news.savedarticles.ui

import androidx.compose.runtime.Composable
import app.feed.teaser.Teaser
import app.feed.teaser.TeaserSize
import app.teaser2.TeaserCard
import app.tenant.TenantSurfaceKoin
import app.viewmodel.ItemListViewModel
import org.koin.androidx.compose.get

@Composable
fun TeaserScreen(holder: ListItem, owner: ReadArticlesAdapter) =
    TenantSurfaceKoin {
        // The cast throws ClassCastException unless the holder is a ListItem.SavedArticleItem.
        // Every teaser gets the fixed "teaser" type and Small size, with the saved item passed
        // last.
        val teaser =
            (holder as ListItem.SavedArticleItem).info.let { item ->
                Teaser(
                    "teaser",
                    1,
                    item.reference,
                    TeaserSize.Small,
                    null,
                    item.byline,
                    item.kicker,
                    item.headline,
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
            listStyle = owner.listStyle,
            listStyleLabel = owner.listStyle.label,
            viewModel = get<ItemListViewModel>(),
        )
    }
