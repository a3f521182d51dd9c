package app.push2

import ov.KoinComponent

/**
 * Looks up a PushTokenHandler on every invoke; this class keeps no instance.
 */
internal class PushTokenHandlerProvider(private val koin: KoinComponent) : () -> app.push.token.PushTokenHandler {
    override fun invoke(): app.push.token.PushTokenHandler {
        return koin.let { if (it is ov.b_2) it.a() else it.getKoin().a.d }
            .a(app.push.token.PushTokenHandler::class, null, null)
    }
}
