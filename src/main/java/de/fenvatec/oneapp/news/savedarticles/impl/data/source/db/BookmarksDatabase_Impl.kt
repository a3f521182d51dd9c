/*
 * Sets up a Room database of two tables with the same columns, bookmarks and read_articles, and
 * hands out one DAO for each, created lazily. On first creation the open helper creates both
 * tables and Room's master table and stores the identity string there for Room to compare on later
 * opens. On open it records the database and starts invalidation tracking over both tables.
 * clearAllTables empties both tables in one transaction.
 */
package de.fenvatec.oneapp.news.savedarticles.impl.data.source.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomMasterTable
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import data.pagesync.BookmarkDaoImpl
import data.pagesync.PageSyncer
import data.pagesync.PagedRepository
import data.pagesync.ReadArticleDaoImpl

/**
 * The implementation Room's annotation processor would generate for [BookmarksDatabase]; Room.databaseBuilder
 * finds it by name. Both tables share the eight columns that BookmarkDaoImpl and ReadArticleDaoImpl bind.
 */
internal class BookmarksDatabase_Impl : BookmarksDatabase() {
    /**
     * Each DAO is built on the first call of pagedRepository or pageSyncer and then reused for
     * this database instance.
     */
    private val bookmarks by lazy { BookmarkDaoImpl(this) }
    private val readArticles by lazy { ReadArticleDaoImpl(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Schema version 1; the same constant serves as identity and legacy hash.
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                for (table in TABLES) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `$table` (`id` TEXT NOT NULL, `addedAt` INTEGER NOT NULL, `reference` TEXT NOT NULL, `byline` TEXT, `headline` TEXT NOT NULL, `kicker` TEXT, `image` TEXT, `tracking` TEXT, PRIMARY KEY(`id`))")
                }
                db.execSQL(RoomMasterTable.CREATE_QUERY)
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH))
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                for (table in TABLES) db.execSQL("DROP TABLE IF EXISTS `$table`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) {}

            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }
        }, IDENTITY_HASH, IDENTITY_HASH)
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    /**
     * Both maps are empty because there are no shadow tables or views; the tracker watches the two
     * TABLES.
     */
    override fun createInvalidationTracker() = InvalidationTracker(this, HashMap(0), HashMap(0), *TABLES)

    override fun clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries, since the
        // deletes below block.
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            // All rows of both tables are deleted in one transaction, so a failure leaves neither
            // table emptied.
            for (table in TABLES) db.execSQL("DELETE FROM `$table`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
            // The checkpoint and VACUUM run in finally, even when the delete failed; VACUUM is
            // skipped while an outer transaction is still open, since SQLite rejects it inside
            // one.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) db.execSQL("VACUUM")
        }
    }

    override fun pagedRepository(): PagedRepository = bookmarks

    override fun pageSyncer(): PageSyncer = readArticles

    private companion object {
        val TABLES = arrayOf("bookmarks", "read_articles")
        const val IDENTITY_HASH = "bookmarks-read_articles-v1"
    }
}
