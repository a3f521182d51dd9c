package app.events2

// The properties name their key PropertyType; the constants stand in PropertyKey.
typealias PropertyType = PropertyKey
