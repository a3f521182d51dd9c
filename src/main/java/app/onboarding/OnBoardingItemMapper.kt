package app.onboarding

/** The onboarding screens' resources by screen type (imageresources.ImageResourceResolver). */
typealias OnBoardingItemMapper = imageresources.ImageResourceResolver
