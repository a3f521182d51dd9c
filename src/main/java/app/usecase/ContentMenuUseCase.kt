package app.usecase

import app.result.ResultSource

/**
 * The content menu use case: gives the view model the menu repository (ContentMenuRepositoryImpl).
 */
class ContentMenuUseCase(val repository: ResultSource)
