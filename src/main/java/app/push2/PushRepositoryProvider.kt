package app.push2

import ov.KoinComponent

/**
 * Looks up a PushRepository on every invoke; this class keeps no instance.
 */
internal class PushRepositoryProvider(private val koin: KoinComponent) : () -> app.push.repository.PushRepository {
    override fun invoke(): app.push.repository.PushRepository {
        return koin.let { if (it is ov.b_2) it.a() else it.getKoin().a.d }
            .a(app.push.repository.PushRepository::class, null, null)
    }
}
