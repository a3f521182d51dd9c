/*
 * Abstract RoomDatabase subclass whose two abstract accessors hand out a PagedRepository and a
 * PageSyncer.
 */
package de.fenvatec.oneapp.news.savedarticles.impl.data.source.db

import androidx.room.RoomDatabase
import data.pagesync.PagedRepository
import data.pagesync.PageSyncer

internal abstract class BookmarksDatabase : RoomDatabase() {
    abstract fun pagedRepository(): PagedRepository

    abstract fun pageSyncer(): PageSyncer
}
