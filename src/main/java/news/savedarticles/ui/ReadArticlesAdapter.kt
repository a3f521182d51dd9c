/*
 * Paging adapter that renders ListItem rows with three view holder kinds. getItemViewType maps
 * each item to a layout resource id, and onCreateViewHolder inflates the matching binding from
 * that same id. onBindViewHolder then wires the delete button or hosts the article teaser in
 * Compose. The diff callback matches articles by reference and the singleton rows by kind.
 */
package news.savedarticles.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.events2.DocType
import de.schwabo.newsapp.R
import de.fenvatec.oneapp.news.savedarticles.impl.databinding.ItemDeleteReadArticlesBinding
import listbinding.ItemLegacyTeaserBinding
import listbinding.ItemListDividerBinding

/**
 * When onDeleteClick is null, tapping the delete button does nothing; listStyle stays readable by
 * the teaser content, which receives the adapter itself.
 */
class ReadArticlesAdapter(
    private val onDeleteClick: (() -> Unit)?,
    val listStyle: DocType,
) : PagingDataAdapter<ListItem, ReadArticlesAdapter.ItemViewHolder>(ReadArticlesDiffCallback) {

    /**
     * Each holder keeps its binding, whose root becomes the RecyclerView item view.
     */
    sealed class ItemViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        data class DeleteButton(
            val binding: ItemDeleteReadArticlesBinding
        ) : ItemViewHolder(binding)

        data class Teaser(
            val binding: ItemLegacyTeaserBinding
        ) : ItemViewHolder(binding)

        data class Divider(
            val binding: ItemListDividerBinding
        ) : ItemViewHolder(binding)
    }

    /**
     * Layout ids double as view type ids, so onCreateViewHolder can inflate straight from
     * viewType. A null item, as Paging returns for a placeholder slot, throws
     * IllegalStateException.
     */
    override fun getItemViewType(position: Int): Int =
        when (val item = getItem(position)) {
            is ListItem.DeleteItem -> R.layout.item_delete_read_articles
            is ListItem.SavedArticle -> R.layout.item_legacy_teaser
            is ListItem.DividerItem -> R.layout.item_list_divider
            null -> error("Unknown item")
        }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // PagingDataAdapter.getItem also reports the access to Paging, which can trigger prefetch
        // loads.
        val item = getItem(position)
        when (val viewHolder = holder) {
            is ItemViewHolder.DeleteButton -> viewHolder.binding.deleteButton.setOnClickListener {
                onDeleteClick?.invoke()
            }

            is ItemViewHolder.Teaser -> {
                // The type check smart-casts item for TeaserScreen; any other item leaves the view
                // untouched.
                if (item is ListItem.SavedArticle) {
                    viewHolder.binding.composeView.apply {
                        // The composition is disposed only when the view tree lifecycle is
                        // destroyed, so it survives the detach and reattach of recycling.
                        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                        // Each bind replaces the composed content with the teaser for the current
                        // item.
                        setContent { TeaserScreen(item, this@ReadArticlesAdapter) }
                    }
                }
            }

            is ItemViewHolder.Divider -> Unit
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The else branch is reached only for a view type that getItemViewType does not produce.
        return when (viewType) {
            R.layout.item_delete_read_articles -> ItemDeleteReadArticlesBinding
                .inflate(layoutInflater, parent, false)
                .let(ItemViewHolder::DeleteButton)

            R.layout.item_legacy_teaser -> ItemLegacyTeaserBinding
                .inflate(layoutInflater, parent, false)
                .let(ItemViewHolder::Teaser)

            R.layout.item_list_divider -> ItemListDividerBinding
                .inflate(layoutInflater, parent, false)
                .let(ItemViewHolder::Divider)

            else -> error("Unknown view type: $viewType")
        }
    }

    companion object {
        val ReadArticlesDiffCallback = object : DiffUtil.ItemCallback<ListItem>() {
            // Articles match when their references are equal, and the singleton rows match only
            // their own kind. Mixed kinds never match, so DeleteItem against DividerItem gives
            // false.
            override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem) =
                if (oldItem is ListItem.SavedArticle && newItem is ListItem.SavedArticle)
                    oldItem.savedArticleInfo.reference == newItem.savedArticleInfo.reference
                else if (oldItem is ListItem.DeleteItem && newItem is ListItem.DeleteItem) true
                else oldItem is ListItem.DividerItem && newItem is ListItem.DividerItem

            // Data class equality compares both savedArticleInfo and isSaved; the object rows
            // compare by identity.
            override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem) =
                oldItem == newItem

            // A non-null payload makes RecyclerView rebind the same holder in place instead of
            // swapping holders. With no payload-aware overload, that rebind runs the full
            // onBindViewHolder.
            override fun getChangePayload(oldItem: ListItem, newItem: ListItem): Any = 0
        }
    }
}
