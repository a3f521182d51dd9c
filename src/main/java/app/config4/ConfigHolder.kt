package app.config4

import app.config.ConfigSource
import app.config2.Tab

class ConfigHolder : ConfigSource {

    /**
     * Data class, so two configs with equal tab lists compare equal.
     */
    data class Config(val tabs: List<Tab>)
}
