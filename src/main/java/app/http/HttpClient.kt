package app.http

// The navigation service also stands under this name.
typealias HttpClient = navigation.HttpClient
