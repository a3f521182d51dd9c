/*
 * Exposes a content menu as navigation items, along with loading and error flows. All three are
 * derived from one repository results flow shared in viewModelScope. itemsState combines those
 * results with pendingItems, and prepends an empty header item when showHeader is true.
 */
package app.contentmenu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config2.NavigationElement
import app.content.ErrorModel
import app.content.InclusiveState
import app.content.Optional
import app.mapping.toNavigationItems
import app.navigation3.ContentMenu
import app.navigation.Client
import app.source.ContentSource
import tracking.TrackingModule
import app.usecase.ContentMenuUseCase
import flow.SharingStartedPolicies
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class ContentMenuViewModel(
    contentMenuUseCase: ContentMenuUseCase,
    val navigationModule: Client,
    val configModule: ContentSource,
    val trackingModule: TrackingModule,
    private val showHeader: Boolean
) : ViewModel() {

    val pendingItems = MutableStateFlow<List<String>>(emptyList())

    /**
     * The initial value has no data and isLoading false, so consumers see that until the
     * repository first emits.
     */
    private val items: StateFlow<InclusiveState<ContentMenu>> = contentMenuUseCase.repository.observeResults()
        .stateIn(viewModelScope, SharingStartedPolicies.withDefaultTimeout(), InclusiveState(Optional.Empty, Optional.Empty, false))

    val itemsState = items.combine(pendingItems) { items1, pending ->
        val header = listOfNotNull(NavigationItem.EmptyNavigationItem.takeIf { showHeader })
        val items = when (val data = items1.data) {
            is Optional.Empty -> emptyList()
            is Optional.Just -> {
                // Collect the subsection names once, on the first non-empty menu.
                if (data.value.elements.isNotEmpty() && needsInitialSelection) {
                    val sections = data.value.elements.filterIsInstance<NavigationElement.Section>()
                    sections.map { it.elements }.forEach { elements ->
                        elements.filterIsInstance<NavigationElement.LinkElement.SubSection>().forEach {
                            // Each += replaces the list and so starts another combine run. The
                            // flag cleared below keeps those runs from adding the names again.
                            pendingItems.value += it.name
                        }
                    }
                    needsInitialSelection = false
                }
                data.value.elements
            }
        }
        // pending is the snapshot for this run, so names added above show up on the next run.
        header + toNavigationItems(items, pending)
    }

    /**
     * This is not shared with stateIn, so each collector maps items on its own.
     */
    val loading = items.map { it.isLoading }

    val error = items.map { it.getError()?.run(ErrorModel.DEFAULT_FACTORY::create) }
        .stateIn(viewModelScope, SharingStartedPolicies.withDefaultTimeout(), null)

    /**
     * This is read only inside the combine lambda, which first runs when itemsState is collected
     * after construction, so it is already true there.
     */
    private var needsInitialSelection = true
}
