/*
 * Implements ConfigSource and nests TabsConfig, an immutable wrapper around a Tab list.
 */
package app.config4

import app.feature.FeatureProvider as ConfigSource
import app.config2.Tab

class ConfigHolder : ConfigSource {

    data class TabsConfig(val tabs: List<Tab>)
}
