package app.events2

// The events name their type EventType; the constants stand in AnalyticsEvent.
typealias EventType = AnalyticsEvent
