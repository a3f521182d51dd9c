package app.config4

import app.login.api.ConfigSource
import app.config2.Tab
import app.content.InclusiveState
import app.content.MutableResultHolder
import app.content.Optional
import app.content.ResultHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import page.Homepage

class ConfigHolder : ConfigSource {

    /** The last config page handed in, Empty until one is set. */
    val homepage = MutableStateFlow<Optional<Homepage>>(Optional.Empty)

    override fun getConfig(): ResultHolder<Homepage> =
        MutableResultHolder(true) { enabled ->
            combine(enabled, homepage) { _, page -> InclusiveState(page, Optional.Empty, false) }
        }

    /**
     * Data class, so two configs with equal tab lists compare equal.
     */
    data class TabsConfig(val tabs: List<Tab>)
}
