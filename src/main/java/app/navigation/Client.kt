package app.navigation

// The navigation service also stands under this name.
typealias Client = navigation.HttpClient
