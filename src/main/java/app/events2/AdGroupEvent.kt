/*
 * Wraps a nullable ad group string as the AdGroup analytics property.
 */
package app.events2

class AdGroupEvent(val adGroup: String?) : AnalyticsProperty<String>(PropertyType.AdGroup)
