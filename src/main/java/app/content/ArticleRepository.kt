package app.content

import app.datasource.ArticleDataSource
import app.datasource.SettingsDataSource

/** Turns the sample texts into a header and paragraph blocks. */
class ArticleRepository(private val articleDataSource: ArticleDataSource) : SettingsDataSource {
    override suspend fun loadBlocks(): List<Block> {
        val texts = articleDataSource.loadTexts()
        return texts.take(1).map { ContentHeader(it) } +
            texts.drop(1).map { Text(listOf(TextInline(it, emptyList()))) }
    }
}
