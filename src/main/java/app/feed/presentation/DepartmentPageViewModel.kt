/*
 * Department page screen model. It gives BaseFeedViewModel the result of invoking
 * GetDepartmentPageUseCase with departmentId as its feed source. It reports DocType.Section as its
 * document type and exposes the loaded page's title as a StateFlow.
 */
package app.feed.presentation

import androidx.lifecycle.viewModelScope
import app.source.ContentSource as ConfigModule
import consent2.ConsentManager as ConsentModule
import app.events2.DocType
import app.consent3.ConsentController
import app.feed.usecase.GetCollapsedGroupsUseCase
import app.feed.usecase.GetDepartmentPageUseCase
import app.feed.usecase.invoke
import app.feed.usecase.SetGroupCollapsedUseCase
import app.content.successData as filterData
import app.navigation.NavigationModule
import app.screen.ScreenType
import tracking.TrackingModule
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import page.DepartmentPage

class DepartmentPageViewModel(
    getFeedUseCase: GetDepartmentPageUseCase,
    getCollapsedGroups: GetCollapsedGroupsUseCase,
    setGroupCollapsed: SetGroupCollapsedUseCase,
    trackingModule: TrackingModule,
    consentModule: ConsentModule,
    configModule: ConfigModule,
    bannerAdModule: ConsentController,
    navigationModule: NavigationModule,
    departmentId: String,
) : BaseFeedViewModel<DepartmentPage>(
        getCollapsedGroups,
        setGroupCollapsed,
        trackingModule,
        consentModule,
        configModule,
        bannerAdModule,
        getFeedUseCase(departmentId),
        navigationModule,
    ) {

    override fun getDocType() = DocType.Section

    /**
     * Emits the title of each load that successData lets through. A null title is skipped, so the
     * last known title stays. The initial value holds only until the first title arrives. With
     * WhileSubscribed, collection of contentState stops as soon as no one observes, but the
     * StateFlow keeps its last value for the next observer.
     */
    val feed: StateFlow<String> = contentState.filterData()
        .mapNotNull { it.title }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), "")
}
