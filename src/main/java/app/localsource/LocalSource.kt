package app.localsource

import app.content.Block
import app.content3.StaticContentRepository
import app.datasource.SettingsDataSource

/** The static content of the font-size screen, from the local settings data source. */
class LocalSource(private val settingsDataSource: SettingsDataSource) : StaticContentRepository {
    override suspend fun fetchItems(): List<Block> = settingsDataSource.loadBlocks()
}
