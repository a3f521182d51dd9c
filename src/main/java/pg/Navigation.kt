package pg

// The navigation service and its parts also stand under these names.
typealias HttpClient = navigation.HttpClient
typealias NavigationHandler = navigation.NavigationHandler
typealias Route = navigation.Route
