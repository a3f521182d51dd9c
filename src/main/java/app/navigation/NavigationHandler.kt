package app.navigation

// The navigation handler also stands under this name.
typealias NavigationHandler = navigation.NavigationHandler
