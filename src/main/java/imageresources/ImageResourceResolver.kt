package imageresources

/**
 * Resolves the onboarding images; OnBoardingPreferences.Config carries one.
 */
interface ImageResourceResolver
