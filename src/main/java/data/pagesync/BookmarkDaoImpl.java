/*
 * Stores, deletes and reads bookmark rows in the Room table bookmarks, each as a suspend call, a
 * paging source or a Flow. Writes go through two statement adapters built once in the constructor.
 * The insert adapter binds a Bookmark's eight columns and turns reference, image and tracking into
 * JSON text with the shared converters. The delete adapter matches on id. pagingSource rebuilds
 * Bookmark objects with the same converters, so the JSON the insert writes must be what the
 * *FromJson methods accept. The two Flows run their query again whenever Room reports a change to
 * the tables they name.
 */
package data.pagesync;

import android.database.Cursor;

import kotlin.Unit;

import de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model.DbImage;
import de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model.DbReference;
import de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model.DbTracking;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;


import androidx.room.CoroutinesRoom;

import androidx.paging.PagingSource;

import savedarticles.Bookmark;
import savedarticles.SavedArticleJson;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;

import androidx.room.paging.LimitOffsetPagingSource;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class BookmarkDaoImpl implements PagedRepository {
    public final RoomDatabase database;
    /**
     * Used by save(); insert() acquires the adapter's prepared INSERT, binds the bookmark and
     * releases it again for each call.
     */
    public final EntityInsertionAdapter insertAdapter;
    /**
     * Used by countItems(), which calls acquire, bind, executeUpdateDelete and release itself so
     * it can read the number of deleted rows.
     */
    public final BookmarkDeleteAdapter deleteAdapter;
    /**
     * Shared by the insert binding and by pagingSource's row conversion, so whatever toJson writes
     * for reference, image and tracking is what referenceFromJson, imageFromJson and
     * trackingFromJson must parse back.
     */
    public final SavedArticleJson converters = new SavedArticleJson();

    public BookmarkDaoImpl(RoomDatabase database) {
        this.database = database;
        // Bind positions 1 to 8 follow the column list in createQuery(). Adding, removing or reordering a
        // column means changing the SQL and these bindings together.
        this.insertAdapter =
                new EntityInsertionAdapter(database) {
                    @Override
                    public final void bind(SupportSQLiteStatement statement, Object obj) {
                        Bookmark bookmark = (Bookmark) obj;
                        String str = bookmark.getId();
                        // Nullable text fields take the bindNull branch when null, so bindString is only ever
                        // given a non-null string.
                        if (str == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindString(1, str);
                        }
                        // addedAt is a primitive long, so it is bound with no null branch;
                        // pagingSource sorts on this column with the newest first.
                        statement.bindLong(2, bookmark.getAddedAt());
                        // reference, image and tracking are stored as JSON text from the
                        // converter's adapters, and pagingSource reads them back through the
                        // matching *FromJson methods.
                        statement.bindString(
                                3,
                                converters.getReferenceAdapter().toJson(bookmark.getReference()));
                        String str2 = bookmark.getByline();
                        if (str2 == null) {
                            statement.bindNull(4);
                        } else {
                            statement.bindString(4, str2);
                        }
                        String str3 = bookmark.getHeadline();
                        if (str3 == null) {
                            statement.bindNull(5);
                        } else {
                            statement.bindString(5, str3);
                        }
                        String str4 = bookmark.getKicker();
                        if (str4 == null) {
                            statement.bindNull(6);
                        } else {
                            statement.bindString(6, str4);
                        }
                        statement.bindString(
                                7,
                                converters.getImageAdapter().toJson(bookmark.getImage()));
                        statement.bindString(
                                8,
                                converters.getTrackingAdapter().toJson(bookmark.getTracking()));
                    }

                    // When a row clashes with a unique key, INSERT OR REPLACE makes SQLite delete
                    // the existing row and insert this one instead of failing, so a repeated
                    // save() overwrites rather than throws.
                    @Override
                    public final String createQuery() {
                        return "INSERT OR REPLACE INTO `bookmarks` (`id`,`addedAt`,`reference`,`byline`,`headline`,`kicker`,`image`,`tracking`) VALUES (?,?,?,?,?,?,?,?)";
                    }
                };
        this.deleteAdapter = new BookmarkDeleteAdapter(database);
    }

    /**
     * Suspends until the bookmark is written. CoroutinesRoom.execute with inTransaction=true runs
     * the callable directly if the caller is already in a transaction, and otherwise on Room's
     * transaction dispatcher.
     */
    @Override
    public final Object save(Bookmark bookmarkToSave, kotlin.coroutines.Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(
                this.database, true,
                new Callable() {
                    @Override
                    public final Object call() {
                        database.beginTransaction();
                        try {
                            insertAdapter.insert(bookmarkToSave);
                            // Marking success before endTransaction() is what commits the insert;
                            // if insert() throws, this line is skipped and endTransaction() in
                            // finally rolls the insert back.
                            database.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            database.endTransaction();
                        }
                    }
                },
                continuation);
    }

    /**
     * Deletes the bookmarks row whose id equals bookmarkToDelete's id and resolves to the number
     * of rows removed, for example 0 when no row has that id.
     */
    @Override
    public final Object countItems(Bookmark bookmarkToDelete, kotlin.coroutines.Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(
                this.database, true,
                new Callable() {
                    @Override
                    public final Object call() {
                        database.beginTransaction();
                        try {
                            BookmarkDeleteAdapter bookmarkDeleteAdapter = deleteAdapter;
                            Bookmark bookmark = bookmarkToDelete;
                            // The statement is acquired and bound inside the transaction and
                            // released in the inner finally, so it goes back to the adapter even
                            // if executeUpdateDelete() throws. The outer finally then ends the
                            // transaction without success, which rolls the delete back.
                            SupportSQLiteStatement statement = bookmarkDeleteAdapter.acquire();
                            int deleted;
                            try {
                                bookmarkDeleteAdapter.bind(statement, bookmark);
                                deleted = statement.executeUpdateDelete();
                            } finally {
                                bookmarkDeleteAdapter.release(statement);
                            }
                            database.setTransactionSuccessful();
                            return Integer.valueOf(deleted + 0);
                        } finally {
                            database.endTransaction();
                        }
                    }
                },
                continuation);
    }

    /**
     * Gives Paging the bookmarks with the newest first. LimitOffsetPagingSource adds LIMIT and
     * OFFSET to this query for each page and invalidates itself when the bookmarks table changes,
     * so pages reload after a save or delete.
     */
    @Override
    public final PagingSource<Integer, Bookmark> pagingSource() {
        // ORDER BY addedAt DESC puts larger values first: rows with addedAt 300, 100 and 200 come
        // out as 300, 200, 100.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM bookmarks ORDER BY addedAt DESC", 0);
        return new LimitOffsetPagingSource<Bookmark>(query, this.database, "bookmarks") {
            @Override
            public final List<Bookmark> convertRows(Cursor cursor) {
                // Columns are found by name once per page, so their order in SELECT * does not
                // matter; a missing column throws IllegalArgumentException instead of reading the
                // wrong data.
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
                // Sized to the number of rows in this page's cursor.
                ArrayList<Bookmark> arrayList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    String id =
                            cursor.isNull(idIndex)
                                    ? null
                                    : cursor.getString(idIndex);
                    long addedAt = cursor.getLong(addedAtIndex);
                    // A NULL JSON column is passed to the converter as null, and the converter
                    // decides what that becomes.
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
                    // The arguments follow the Bookmark constructor order, which is the same order
                    // the insert binds as columns 1 to 8.
                    arrayList.add(
                            new Bookmark(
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
     * Emits the ids of bookmarks that also appear in read_articles. Both table names are passed to
     * createFlow, so a change to either table triggers a new emission; inTransaction=false runs
     * each query on the query dispatcher.
     */
    @Override
    public final Flow<List<String>> observeKeys() {
        // Example: with bookmarks a, b and c and read_articles b, c and d, the list holds b and c;
        // an id found only in read_articles is left out.
        final RoomSQLiteQuery query =
                RoomSQLiteQuery.acquire(
                        "SELECT id FROM bookmarks WHERE id IN (SELECT id FROM read_articles )", 0);
        return CoroutinesRoom.createFlow(
                this.database, false,
                new String[] {"bookmarks", "read_articles"},
                new Callable() {
                    @Override
                    public final Object call() {
                        Cursor cursor =
                                database.query(query, null);
                        try {
                            // Each emission is a new list read from a fresh cursor, and the cursor
                            // is closed in finally even if reading fails.
                            ArrayList arrayList = new ArrayList<>(cursor.getCount());
                            while (cursor.moveToNext()) {
                                // A NULL id is kept as a null element rather than skipped.
                                arrayList.add(
                                        cursor.isNull(0) ? null : cursor.getString(0));
                            }
                            return arrayList;
                        } finally {
                            cursor.close();
                        }
                    }

                    // Every call() of this observer reuses the one query, so it is passed to release
                    // only here and never after a single run.
                    @Override
                    public final void finalize() {
                        query.release();
                    }
                });
    }

    /**
     * Emits whether a bookmark with the given id exists and emits again after each change to
     * bookmarks.
     */
    @Override
    public final Flow<Boolean> observeStatus(String id) {
        final RoomSQLiteQuery query =
                RoomSQLiteQuery.acquire(
                        "SELECT EXISTS (SELECT * FROM bookmarks WHERE id=? LIMIT 1)", 1);
        // The id is bound once here, so each rerun of the callable checks the same id.
        query.bindString(1, id);
        return CoroutinesRoom.createFlow(
                this.database, false,
                new String[] {"bookmarks"},
                new Callable() {
                    @Override
                    public final Object call() {
                        Boolean exists;
                        Cursor cursor =
                                database.query(query, null);
                        try {
                            // SQLite's EXISTS gives one row holding 0 or 1, which maps to false or
                            // true; null is emitted only if no row or a NULL value comes back.
                            if (cursor.moveToFirst()) {
                                Integer value =
                                        cursor.isNull(0)
                                                ? null
                                                : Integer.valueOf(cursor.getInt(0));
                                exists =
                                        value == null
                                                ? null
                                                : Boolean.valueOf(value.intValue() != 0);
                            } else {
                                exists = null;
                            }
                            return exists;
                        } finally {
                            cursor.close();
                        }
                    }

                    // As in observeKeys, the query and its bound id are kept for as long as this
                    // callable lives, so release waits for finalization.
                    @Override
                    public final void finalize() {
                        query.release();
                    }
                });
    }
}
