package paywall

import org.koin.dsl.module

/**
 * The paywall's definitions beside PayKoinModule.
 */
object PaywallModule {
    val module = module {
    }
}
