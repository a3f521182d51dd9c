package privacy

import org.koin.dsl.module

/**
 * The privacy settings' definitions beside the consent module.
 */
object PrivacyModule {
    val module = module {
    }
}
