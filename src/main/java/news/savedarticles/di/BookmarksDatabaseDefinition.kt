/*
 * Koin definition that opens the Room bookmarks database under a fixed file name, using the
 * scope's Android context.
 */
package news.savedarticles.di

import androidx.room.Room
import de.fenvatec.oneapp.news.savedarticles.impl.data.source.db.BookmarksDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookmarksDatabaseDefinition : (Scope, ParametersHolder) -> BookmarksDatabase {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = Room.databaseBuilder(
        scope.androidContext(),
        BookmarksDatabase::class.java,
        "bookmarks-database"
    )
        .fallbackToDestructiveMigration()
        .build()

}
