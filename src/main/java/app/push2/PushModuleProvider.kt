package app.push2

import ov.KoinComponent

/**
 * Looks up a PushModule on every invoke; this class keeps no instance.
 */
internal class PushModuleProvider(private val koin: KoinComponent) : () -> app.push.api.PushModule {
    override fun invoke(): app.push.api.PushModule {
        return koin.let { if (it is ov.b_2) it.a() else it.getKoin().a.d }
            .a(app.push.api.PushModule::class, null, null)
    }
}
