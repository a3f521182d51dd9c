package app.push2

import ov.KoinComponent

/**
 * Looks up a PushDataStore on every invoke; this class keeps no instance.
 */
internal class PushInteractorProvider(private val koin: KoinComponent) : () -> app.push.repository.PushDataStore {
    override fun invoke(): app.push.repository.PushDataStore {
        return koin.let { if (it is ov.b_2) it.a() else it.getKoin().a.d }
            .a(app.push.repository.PushDataStore::class, null, null)
    }
}
