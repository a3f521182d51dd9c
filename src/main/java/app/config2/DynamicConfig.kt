/*
 * Groups the runtime configuration: optional minimum version, navigation tree, SourcePoint
 * settings, primary and optional secondary credentials, settings, stores and optional tracking.
 */
package app.config2

import app.content.AppVersion

data class DynamicConfig(
    val minAppVersion: AppVersion?,
    val navigation: List<NavigationElement>,
    val sourcePoint: SourcePoint,
    val sso: Credentials,
    val secondarySso: Credentials?,
    val settings: Settings2,
    val stores: Stores,
    val tracking: StaticTracking?,
) {
    // The secondary credentials are printed under the key "c1".
    override fun toString(): String =
        "DynamicConfig(minAppVersion=" + minAppVersion + ", navigation=" + navigation + ", sourcePoint=" + sourcePoint +
            ", sso=" + sso + ", c1=" + secondarySso + ", settings=" + settings + ", stores=" + stores +
            ", tracking=" + tracking + ")"

    companion object {
        /**
         * DEFAULT sets secondarySso to Credentials.EMPTY rather than null but leaves tracking
         * null, so code starting from the default must handle an empty credential set and a
         * missing tracking value.
         */
        val DEFAULT = DynamicConfig(
            minAppVersion = AppVersion(),
            navigation = emptyList(),
            sourcePoint = SourcePoint.DEFAULT,
            sso = Credentials.EMPTY,
            secondarySso = Credentials.EMPTY,
            settings = Settings2.DEFAULT,
            stores = Stores.unknown,
            tracking = null
        )
    }
}
