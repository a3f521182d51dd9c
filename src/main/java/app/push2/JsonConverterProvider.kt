package app.push2

import ov.KoinComponent

/**
 * Looks up an ApiService on every invoke; this class keeps no instance.
 */
internal class JsonConverterProvider(private val koin: KoinComponent) : () -> api.fallback.ApiService {
    override fun invoke(): api.fallback.ApiService {
        return koin.let { if (it is ov.b_2) it.a() else it.getKoin().a.d }
            .a(api.fallback.ApiService::class, null, null)
    }
}
