/*
 * Holds the tracking module and the brand tab list, which is read once from the tabs configuration
 * at construction.
 */
package app.tracking

import androidx.lifecycle.ViewModel
import tracking.TrackingModule
import app.config2.Tab
import app.config4.ConfigHolder

class TrackingViewModel(
    val trackingModule: TrackingModule,
    myBrandConfig: ConfigHolder.TabsConfig
) : ViewModel() {
    val brandTabs: List<Tab> = myBrandConfig.tabs
}
