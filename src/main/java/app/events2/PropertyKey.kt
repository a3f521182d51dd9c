/*
 * Lists user property keys with their name strings, and each AnalyticsProperty subclass fixes one
 * of them.
 */
package app.events2

enum class PropertyKey(val propertyName: String) {
    ConsentId("consent_id"),
    LoginStatus("login_status"),
    /**
     * The string darkmode is also ParamKey.DarkMode's name, so the same string serves as both a
     * property and a parameter.
     */
    DarkMode("darkmode"),
    UserId("user_id"),
    LastSubscription("last_subscription"),
    SubscriptionStatus("subscription_status"),
    ActiveSubscription1("active_subscription_1"),
    ActiveSubscription2("active_subscription_2"),
    AdGroup("ad_group"),
    Network("network"),
    Campaign("campaign"),
    Creative("creative"),
    SessionSource("session_source")
}
