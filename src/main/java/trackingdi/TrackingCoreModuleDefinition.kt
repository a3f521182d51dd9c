package trackingdi

import app.tracking.SessionHandler
import de.fenvatec.oneapp.oneapp.tracking.core.impl.SessionHandlerImpl
import de.fenvatec.oneapp.oneapp.tracking.core.impl.TrackingModuleImpl
import org.koin.core.module.Module
import tracking.TrackingModule

/**
 * The tracking core: one TrackingModule that hands every event to all declared trackers, and the
 * session source (organic or push) it tracks with.
 */
class TrackingCoreModuleDefinition(private val config: TrackingModuleImpl.Config) : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<TrackingModule> { TrackingModuleImpl(get(), getAll(), get(), getOrNull(), config) }
        module.single<SessionHandler> { SessionHandlerImpl(get()) }
    }
}
