package app.datasource

import android.content.Context
import app.content.Block
import de.schwabo.newsapp.R

/** The sample article of the font-size preview, as plain texts: headline first, then paragraphs. */
interface ArticleDataSource {
    fun loadTexts(): List<String>
}

/** The preview article as blocks. */
interface SettingsDataSource {
    suspend fun loadBlocks(): List<Block>
}

/** Reads the sample article from the app's resources. */
class ContextDataSource(private val context: Context) : ArticleDataSource {
    override fun loadTexts(): List<String> =
        context.resources.getStringArray(R.array.settings_font_size_preview).toList()
}
