/*
 * Shows a list of SearchAction items in a RecyclerView, mixing classic view bindings with Compose
 * content. getItemViewType maps each item subtype to a layout resource id, onCreateViewHolder
 * inflates the matching binding inside a SearchViewHolder subtype, and onBindViewHolder fills the
 * row only when item and holder types match. DiffCallback decides which rows ListAdapter treats as
 * the same when a new list is submitted. The click callbacks and the doc type supplier come from
 * the constructor and are read at bind time.
 */
package search.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ads.getDocType
import app.events2.DocType
import app.lookup.LastSearchClickListener
import app.lookup.StartSearchClickListener
import app.onboarding.PageIntro
import app.teaser2.TeaserCard
import app.tenant.LocalDimensions
import app.tenant.TenantSurfaceKoin
import app.tenant.contentPaddingHorizontal
import app.viewmodel.ItemListViewModel
import org.koin.androidx.compose.koinViewModel
import de.schwabo.newsapp.R
import searchbinding.ItemLastSearchBinding
import searchbinding.ItemSearchHeaderBinding
import searchbinding.ItemSearchIntroBinding
import searchbinding.ItemStartSearchBinding
import listbinding.ItemLegacyTeaserBinding
import listbinding.ItemListDividerBinding

/**
 * sessionProvider is called again on every teaser bind, so each card gets the value current at
 * that moment rather than one fixed at construction.
 */
class SearchResultsAdapter(
    private val onStartSearchClicked: () -> Unit,
    private val onLastSearchClicked: (String) -> Unit,
    private val sessionProvider: () -> DocType
) : ListAdapter<SearchAction, RecyclerView.ViewHolder>(DiffCallback) {

    /**
     * Layout ids double as view type ids. SearchHeader and TitleHeader share item_search_header,
     * so both get the same holder type, and Empty rows render as a divider.
     */
    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]

        return when (item) {
            is SearchAction.StartSearch -> R.layout.item_start_search
            is SearchAction.SearchHeader -> R.layout.item_search_header
            is SearchAction.TitleHeader -> R.layout.item_search_header
            is SearchAction.SearchIntro -> R.layout.item_search_intro
            is SearchAction.LastSearch -> R.layout.item_last_search
            is SearchAction.Teaser -> R.layout.item_legacy_teaser
            is SearchAction.Empty -> R.layout.item_list_divider
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = currentList[position]

        // Every holder comes from onCreateViewHolder as a SearchViewHolder. An item and holder
        // pair that matches no branch below, such as Empty with Divider, is left unbound.
        val holder = holder as SearchViewHolder

        if (item is SearchAction.StartSearch && holder is SearchViewHolder.StartSearch) {
            holder.binding.titleTextView.text =
                holder.binding.titleTextView.context.getString(R.string.start_search_for_term, item.searchTerm)
            // A fresh listener replaces any set on a recycled row, so a click never fires a
            // previous row's callback.
            holder.binding.root.setOnClickListener(StartSearchClickListener(onStartSearchClicked))
        } else if (item is SearchAction.SearchHeader && holder is SearchViewHolder.SearchHeader) {
            val context = holder.binding.textView.context

            // This when is an expression over the enum, so a new SearchHeaderType entry will not
            // compile until it gets a title here.
            val title = when (item.type) {
                SearchHeaderType.LAST_SEARCH -> context.getString(R.string.last_search_title)
            }

            holder.binding.textView.text = title
        } else if (item is SearchAction.TitleHeader && holder is SearchViewHolder.SearchHeader) {
            // titleId is treated as a string resource id, not as literal text.
            holder.binding.textView.setText(item.titleId)
        } else if (item is SearchAction.LastSearch && holder is SearchViewHolder.LastSearch) {
            holder.binding.titleTextView.text = item.searchTerm
            // The listener is rebuilt with this row's item on each bind, so reused rows pass their
            // own entry to the callback.
            holder.binding.root.setOnClickListener(LastSearchClickListener(onLastSearchClicked, item))
        } else if (item is SearchAction.SearchIntro && holder is SearchViewHolder.SearchIntro) {
            // Calling setContent on each bind replaces the composition left over from the previous
            // item shown in this view.
            holder.binding.composeIntro.setContent {
                TenantSurfaceKoin {
                    PageIntro(
                        pageIntro = item.pageIntro,
                        modifier = Modifier.contentPaddingHorizontal().padding(
                            start = LocalDimensions.current.space5,
                            end = LocalDimensions.current.space5
                        )
                    )
                }
            }
        } else if (holder is SearchViewHolder.Teaser && item is SearchAction.Teaser) {
            holder.binding.composeView.run {
                // Disposes the composition when the view leaves the window or the recycled view
                // pool, so reused rows do not keep stale compositions alive.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
                setContent {
                    TenantSurfaceKoin {
                        TeaserCard(
                            teaser = item.teaser,
                            docType = sessionProvider(),
                            title = item.teaser.tracking?.let { it.getDocType() },
                            // Looks up the view model instance by its class
                            viewModel = koinViewModel<ItemListViewModel>() as ItemListViewModel
                        )
                    }
                }
            }
        }
    }

    /**
     * viewType is always one of the layout ids returned by getItemViewType. Any other value fails
     * fast with IllegalStateException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {

            R.layout.item_last_search -> SearchViewHolder.LastSearch(
                ItemLastSearchBinding.inflate(layoutInflater, parent, false)
            )

            R.layout.item_start_search -> SearchViewHolder.StartSearch(
                ItemStartSearchBinding.inflate(layoutInflater, parent, false)
            )

            R.layout.item_search_header -> SearchViewHolder.SearchHeader(
                ItemSearchHeaderBinding.inflate(layoutInflater, parent, false)
            )

            R.layout.item_search_intro -> SearchViewHolder.SearchIntro(
                ItemSearchIntroBinding.inflate(layoutInflater, parent, false)
            )

            R.layout.item_legacy_teaser -> SearchViewHolder.Teaser(ItemLegacyTeaserBinding.inflate(layoutInflater, parent))

            R.layout.item_list_divider -> SearchViewHolder.Divider(ItemListDividerBinding.inflate(layoutInflater, parent))

            else -> error("Unsupported view type $viewType")
        }
    }

    object DiffCallback : DiffUtil.ItemCallback<SearchAction>() {

        override fun areContentsTheSame(oldItem: SearchAction, newItem: SearchAction): Boolean {
            // Relies on the equals of each SearchAction subtype, which for data classes compares
            // every property.
            return oldItem == newItem
        }

        /**
         * Rows of a single-instance kind always count as the same row, so changes to them show as
         * in-place updates rather than a remove and insert. Teasers match only by reference.
         * TitleHeader has no branch and falls through to false, so two title headers are never
         * treated as the same row.
         */
        override fun areItemsTheSame(oldItem: SearchAction, newItem: SearchAction): Boolean {

            if (oldItem is SearchAction.StartSearch && newItem is SearchAction.StartSearch) return true

            if (oldItem is SearchAction.SearchHeader && newItem is SearchAction.SearchHeader) return true

            if (oldItem is SearchAction.LastSearch && newItem is SearchAction.LastSearch) return true

            if (oldItem is SearchAction.SearchIntro && newItem is SearchAction.SearchIntro) return true

            if (oldItem is SearchAction.Teaser && newItem is SearchAction.Teaser) return oldItem.teaser.reference == newItem.teaser.reference

            if (oldItem is SearchAction.Empty && newItem is SearchAction.Empty) return true

            return false
        }

        /**
         * A non-null payload for every changed pair lets RecyclerView rebind the existing holder
         * in place instead of cross-fading a new one. No payload-aware onBindViewHolder overload
         * is overridden here, so the full bind still runs.
         */
        override fun getChangePayload(oldItem: SearchAction, newItem: SearchAction): Any? {
            return 0
        }
    }


    /**
     * Each subclass narrows binding to its generated type, so the bind code can reach view fields
     * directly after a type check.
     */
    sealed class SearchViewHolder(
        open val binding: ViewBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        data class StartSearch(
            override val binding: ItemStartSearchBinding
        ) : SearchViewHolder(binding)

        data class SearchHeader(
            override val binding: ItemSearchHeaderBinding
        ) : SearchViewHolder(binding)

        data class SearchIntro(
            override val binding: ItemSearchIntroBinding
        ) : SearchViewHolder(binding)

        data class LastSearch(
            override val binding: ItemLastSearchBinding
        ) : SearchViewHolder(binding)

        data class Teaser(
            override val binding: ItemLegacyTeaserBinding
        ) : SearchViewHolder(binding)

        data class Divider(
            override val binding: ItemListDividerBinding
        ) : SearchViewHolder(binding)
    }
}
