/*
 * Adds the news data singletons to a Koin module that the caller passes in.
 */
package news.di.data

import app.baseplayer.BasePlayerModule
import app.cache.Clearable
import bookmarks.store.BookmarkStore
import org.koin.core.module.Module
import org.koin.dsl.bind

object NewsModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // The bind call also makes this one BasePlayerModule instance resolvable as BookmarkStore.
        module.single<BasePlayerModule>(definition = ContentRepositoryDefinition) bind BookmarkStore::class

        // BasePlayerModule's definition resolves this Clearable.
        module.single<Clearable>(definition = CacheDefinition)
    }
}
