package app.push2

import ov.KoinComponent

/**
 * Looks up a TrackingModule on every invoke; this class keeps no instance.
 */
internal class TrackingModuleProvider(private val koin: KoinComponent) : () -> app.tracking.TrackingModule {
    override fun invoke(): app.tracking.TrackingModule {
        return koin.let { if (it is ov.b_2) it.a() else it.getKoin().a.d }
            .a(app.tracking.TrackingModule::class, null, null)
    }
}
