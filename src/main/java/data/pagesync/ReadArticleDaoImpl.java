/*
 * Stores and reads rows in the Room table read_articles, in the same eight-column form as the
 * bookmark DAO, with reference, image and tracking stored as JSON through the same converters.
 * Besides single inserts it can empty the table, trim it to the newest rows, load all rows once as
 * a list, or page through them with the newest first. The clear and trim statements are
 * SharedSQLiteStatement subclasses built once in the constructor, then acquired and released
 * around each use. syncWithDelay hands this DAO and an article to TrimReadArticlesFunction inside
 * a Room withTransaction block, so whatever runSync does commits or rolls back as one unit.
 */
package data.pagesync;

import android.database.Cursor;
import android.os.CancellationSignal;

import de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model.DbImage;
import de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model.DbReference;
import de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model.DbTracking;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;

import androidx.paging.PagingSource;

import savedarticles.ReadArticle;
import savedarticles.SavedArticleJson;

import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.EntityInsertionAdapter;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements PageSyncer's operations here; runSync is not defined in this class and is reached
 * through syncWithDelay.
 */
public final class ReadArticleDaoImpl extends PageSyncer {
    public final RoomDatabase database;
    /**
     * Performs INSERT OR REPLACE into read_articles; each insert invalidates read_articles, which
     * BookmarkDaoImpl.observeKeys also watches, so that Flow emits again.
     */
    public final EntityInsertionAdapter insertAdapter;
    public final ClearReadArticlesQuery clearAdapter;
    /**
     * Used by trim(); its single parameter is the number of newest rows to keep.
     */
    public final TrimReadArticlesQuery trimAdapter;
    public final SavedArticleJson converters = new SavedArticleJson();

    public ReadArticleDaoImpl(RoomDatabase database) {
        this.database = database;
        // Bind positions 1 to 8 must match the column list in createQuery(), with nullable text taking the
        // bindNull branch when null.
        this.insertAdapter =
                new EntityInsertionAdapter(database) {
                    @Override
                    public final void bind(SupportSQLiteStatement statement, Object obj) {
                        ReadArticle readArticle = (ReadArticle) obj;
                        String str = readArticle.getId();
                        if (str == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindString(1, str);
                        }
                        // addedAt is always bound; loadItems, pagingSource and trim all order by
                        // it with the newest first.
                        statement.bindLong(2, readArticle.getAddedAt());
                        // Stored as JSON text; loadItems and pagingSource parse it back with
                        // referenceFromJson, and likewise image and tracking with their own
                        // *FromJson methods.
                        statement.bindString(
                                3,
                                converters.getReferenceAdapter().toJson(readArticle.getReference()));
                        String str2 = readArticle.getByline();
                        if (str2 == null) {
                            statement.bindNull(4);
                        } else {
                            statement.bindString(4, str2);
                        }
                        String str3 = readArticle.getHeadline();
                        if (str3 == null) {
                            statement.bindNull(5);
                        } else {
                            statement.bindString(5, str3);
                        }
                        String str4 = readArticle.getKicker();
                        if (str4 == null) {
                            statement.bindNull(6);
                        } else {
                            statement.bindString(6, str4);
                        }
                        statement.bindString(
                                7,
                                converters.getImageAdapter().toJson(readArticle.getImage()));
                        statement.bindString(
                                8,
                                converters.getTrackingAdapter().toJson(readArticle.getTracking()));
                    }

                    @Override
                    public final String createQuery() {
                        // If the row clashes with a unique key, the old row is replaced, so
                        // inserting the same article again takes its new addedAt and moves it up
                        // in the newest-first queries.
                        return "INSERT OR REPLACE INTO `read_articles` (`id`,`addedAt`,`reference`,`byline`,`headline`,`kicker`,`image`,`tracking`) VALUES (?,?,?,?,?,?,?,?)";
                    }
                };
        // Both shared statements are constructed here, but Room prepares their SQL only when they
        // are first acquired.
        this.trimAdapter = new TrimReadArticlesQuery(database);
        this.clearAdapter = new ClearReadArticlesQuery(database);
    }

    /**
     * Empties read_articles and resolves to the number of rows deleted; for example, 42 stored
     * rows give 42 and an empty table gives 0.
     */
    @Override
    public final Object count(kotlin.coroutines.Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(
                this.database, true,
                new Callable() {
                    @Override
                    public final Object call() {
                        // The statement is taken before beginTransaction() and released after
                        // endTransaction(), even if executeUpdateDelete() throws.
                        SupportSQLiteStatement statement = clearAdapter.acquire();
                        database.beginTransaction();
                        Integer deleted;
                        try {
                            // executeUpdateDelete() returns an int, which is autoboxed into
                            // deleted.
                            deleted = statement.executeUpdateDelete();
                            database.setTransactionSuccessful();
                        } finally {
                            database.endTransaction();
                            clearAdapter.release(statement);
                        }
                        return deleted;
                    }
                },
                continuation);
    }

    // Runs runSync with a limit of 250 inside one transaction.
    @Override
    public final Object syncWithDelay(ReadArticle article, kotlin.coroutines.Continuation continuation) {
        // withTransaction suspends the caller, opens one Room transaction, invokes the function
        // with its continuation, and commits only if the function completes without throwing.
        return RoomDatabaseKt.withTransaction(this.database, new TrimReadArticlesFunction(this, article), continuation);
    }

    /**
     * The same single-insert transaction as BookmarkDaoImpl.save, but into read_articles.
     */
    @Override
    public final Object insert(ReadArticle article, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(
                this.database, true,
                new Callable() {
                    @Override
                    public final Object call() {
                        database.beginTransaction();
                        try {
                            insertAdapter.insert(article);
                            database.setTransactionSuccessful();
                            return kotlin.Unit.INSTANCE;
                        } finally {
                            database.endTransaction();
                        }
                    }
                },
                continuation);
    }

    /**
     * Resolves to every read_articles row, newest addedAt first, read once into a new list; unlike
     * pagingSource it does not watch the table afterwards.
     */
    @Override
    public final Object loadItems(kotlin.coroutines.Continuation<? super List<ReadArticle>> continuation) {
        // A new query is built on every call. The callable passes it to release in its finally block, so
        // each callable runs only once.
        final RoomSQLiteQuery query =
                RoomSQLiteQuery.acquire("SELECT * FROM read_articles ORDER BY addedAt DESC", 0);
        // signal cancels the query when the calling coroutine is cancelled.
        CancellationSignal signal = new CancellationSignal();
        Callable callable =
                new Callable() {
                    @Override
                    public final Object call() {
                        Cursor cursor =
                                database.query(query, signal);
                        try {
                            // The same lookup by name as in pagingSource: column order in SELECT *
                            // does not matter, and a missing column throws.
                            int idIndex =
                                    CursorUtil.getColumnIndexOrThrow(cursor, "id");
                            int addedAtIndex =
                                    CursorUtil.getColumnIndexOrThrow(cursor, "addedAt");
                            int referenceIndex =
                                    CursorUtil.getColumnIndexOrThrow(cursor, "reference");
                            int bylineIndex =
                                    CursorUtil.getColumnIndexOrThrow(cursor, "byline");
                            int headlineIndex =
                                    CursorUtil.getColumnIndexOrThrow(cursor, "headline");
                            int kickerIndex =
                                    CursorUtil.getColumnIndexOrThrow(cursor, "kicker");
                            int imageIndex =
                                    CursorUtil.getColumnIndexOrThrow(cursor, "image");
                            int trackingIndex =
                                    CursorUtil.getColumnIndexOrThrow(cursor, "tracking");
                            ArrayList arrayList = new ArrayList<>(cursor.getCount());
                            while (cursor.moveToNext()) {
                                String id =
                                        cursor.isNull(idIndex)
                                                ? null
                                                : cursor.getString(idIndex);
                                // A primitive long, read without a null check, in the same way as
                                // pagingSource.
                                long addedAt = cursor.getLong(addedAtIndex);
                                // A NULL column reaches the converter as null.
                                DbReference reference =
                                        converters.referenceFromJson(
                                                cursor.isNull(referenceIndex)
                                                        ? null
                                                        : cursor.getString(referenceIndex));
                                String byline =
                                        cursor.isNull(bylineIndex)
                                                ? null
                                                : cursor.getString(bylineIndex);
                                String headline =
                                        cursor.isNull(headlineIndex)
                                                ? null
                                                : cursor.getString(headlineIndex);
                                String kicker =
                                        cursor.isNull(kickerIndex)
                                                ? null
                                                : cursor.getString(kickerIndex);
                                DbImage image =
                                        converters.imageFromJson(
                                                cursor.isNull(imageIndex)
                                                        ? null
                                                        : cursor.getString(imageIndex));
                                DbTracking tracking =
                                        converters.trackingFromJson(
                                                cursor.isNull(trackingIndex)
                                                        ? null
                                                        : cursor.getString(trackingIndex));
                                // The arguments follow the ReadArticle constructor order, the same
                                // order the insert binds as columns 1 to 8.
                                arrayList.add(
                                        new ReadArticle(
                                                id,
                                                addedAt,
                                                reference,
                                                byline,
                                                headline,
                                                kicker,
                                                image,
                                                tracking));
                            }
                            return arrayList;
                        } finally {
                            cursor.close();
                            // Releasing the query in finally returns it to Room's pool even when a
                            // row fails to convert.
                            query.release();
                        }
                    }
                };
        // Inside an open transaction the query runs directly; otherwise it is launched
        // on the query dispatcher and can be cancelled.
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /**
     * The same newest-first paging as the bookmark source. It is invalidated by changes to
     * read_articles, including those made by insert, trim and count.
     */
    @Override
    public final PagingSource<Integer, ReadArticle> pagingSource() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM read_articles ORDER BY addedAt DESC", 0);
        return new LimitOffsetPagingSource<ReadArticle>(query, this.database, "read_articles") {
            @Override
            public final List<ReadArticle> convertRows(Cursor cursor) {
                // Columns are found by name once per page; a missing column throws
                // IllegalArgumentException.
                int idIndex =
                        CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int addedAtIndex =
                        CursorUtil.getColumnIndexOrThrow(cursor, "addedAt");
                int referenceIndex =
                        CursorUtil.getColumnIndexOrThrow(cursor, "reference");
                int bylineIndex =
                        CursorUtil.getColumnIndexOrThrow(cursor, "byline");
                int headlineIndex =
                        CursorUtil.getColumnIndexOrThrow(cursor, "headline");
                int kickerIndex =
                        CursorUtil.getColumnIndexOrThrow(cursor, "kicker");
                int imageIndex =
                        CursorUtil.getColumnIndexOrThrow(cursor, "image");
                int trackingIndex =
                        CursorUtil.getColumnIndexOrThrow(cursor, "tracking");
                ArrayList<ReadArticle> arrayList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    String id =
                            cursor.isNull(idIndex)
                                    ? null
                                    : cursor.getString(idIndex);
                    // A primitive long, read without a null check.
                    long addedAt = cursor.getLong(addedAtIndex);
                    // A NULL JSON column is passed to the converter as null.
                    DbReference reference =
                            converters.referenceFromJson(
                                    cursor.isNull(referenceIndex)
                                            ? null
                                            : cursor.getString(referenceIndex));
                    String byline =
                            cursor.isNull(bylineIndex)
                                    ? null
                                    : cursor.getString(bylineIndex);
                    String headline =
                            cursor.isNull(headlineIndex)
                                    ? null
                                    : cursor.getString(headlineIndex);
                    String kicker =
                            cursor.isNull(kickerIndex)
                                    ? null
                                    : cursor.getString(kickerIndex);
                    DbImage image =
                            converters.imageFromJson(
                                    cursor.isNull(imageIndex)
                                            ? null
                                            : cursor.getString(imageIndex));
                    DbTracking tracking =
                            converters.trackingFromJson(
                                    cursor.isNull(trackingIndex)
                                            ? null
                                            : cursor.getString(trackingIndex));
                    // The argument order matches the insert's column bindings 1 to 8.
                    arrayList.add(
                            new ReadArticle(
                                    id,
                                    addedAt,
                                    reference,
                                    byline,
                                    headline,
                                    kicker,
                                    image,
                                    tracking));
                }
                return arrayList;
            }
        };
    }

    /**
     * Deletes all but the newest limit rows by addedAt. With 260 rows and a limit of 250, the 10
     * oldest go; a limit of 0 empties the table, and a limit at or above the row count deletes
     * nothing. SQLite treats a negative LIMIT as no limit, so that also deletes nothing, and rows
     * tied on addedAt at the cut-off are kept or dropped in whatever order SQLite returns them.
     */
    @Override
    public final Object trim(int limit, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(
                this.database, true,
                new Callable() {
                    @Override
                    public final Object call() {
                        // The statement is acquired before the transaction and released in finally
                        // after it ends, as in count().
                        SupportSQLiteStatement statement = trimAdapter.acquire();
                        // limit is bound to the only parameter before beginTransaction() is called.
                        statement.bindLong(1, limit);
                        database.beginTransaction();
                        try {
                            // The value from executeUpdateDelete() is discarded, and callers receive Unit.
                            statement.executeUpdateDelete();
                            database.setTransactionSuccessful();
                            return kotlin.Unit.INSTANCE;
                        } finally {
                            database.endTransaction();
                            trimAdapter.release(statement);
                        }
                    }
                },
                continuation);
    }
}
