package data.pagesync;

import android.database.Cursor;

import ar.n_2;

import de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model.DbImage;
import de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model.DbReference;
import de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model.DbTracking;

import eu.g_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import lg.l_2;

import p3.k0_2;

import q4.w1_2;

import savedarticles.Bookmark;
import savedarticles.SavedArticleJson;

import u4.i0_2;
import u4.n0;
import u4.r;

import w4.c_2;

import x4.b_2;

import z4.f_2;

/**
 * Reads and writes the bookmarks table. The single converters instance turns the reference, image
 * and tracking fields into text when writing and back into objects when reading, so one
 * SavedArticleJson serves both directions.
 */
public final class BookmarkDaoImpl implements PagedRepository {
    public final i0_2 database;
    public final r insertAdapter;
    public final BookmarkDeleteAdapter deleteAdapter;
    public final SavedArticleJson converters = new SavedArticleJson();

    public BookmarkDaoImpl(i0_2 database) {
        this.database = database;
        // Bind positions 1 to 8 follow the column list in c(). Adding, removing or reordering a
        // column means changing the SQL and these bindings together.
        this.insertAdapter =
                new r(database) {
                    @Override
                    public final void e(f_2 statement, Object obj) {
                        Bookmark bookmark = (Bookmark) obj;
                        String str = bookmark.id;
                        // Nullable text fields take the i0 branch when null, so r is only ever
                        // given a non-null string.
                        if (str == null) {
                            statement.i0(1);
                        } else {
                            statement.r(1, str);
                        }
                        // addedAt is a primitive long, so it has no null branch and is always
                        // bound through I.
                        statement.I(2, bookmark.addedAt);
                        // reference, image and tracking are stored as text produced by the
                        // converters' adapters, with no null branch here.
                        statement.r(
                                3,
                                ((l_2) converters.referenceAdapter.getValue())
                                        .e(bookmark.reference));
                        String str2 = bookmark.byline;
                        if (str2 == null) {
                            statement.i0(4);
                        } else {
                            statement.r(4, str2);
                        }
                        String str3 = bookmark.headline;
                        if (str3 == null) {
                            statement.i0(5);
                        } else {
                            statement.r(5, str3);
                        }
                        String str4 = bookmark.kicker;
                        if (str4 == null) {
                            statement.i0(6);
                        } else {
                            statement.r(6, str4);
                        }
                        statement.r(
                                7,
                                ((l_2) converters.imageAdapter.getValue())
                                        .e(bookmark.image));
                        statement.r(
                                8,
                                ((l_2) converters.trackingAdapter.getValue())
                                        .e(bookmark.tracking));
                    }

                    @Override
                    public final String c() {
                        // With OR REPLACE, a row that clashes with an existing row on a primary or
                        // unique key replaces that row instead of failing. Saving an existing
                        // bookmark again overwrites it rather than throwing.
                        return "INSERT OR REPLACE INTO `bookmarks` (`id`,`addedAt`,`reference`,`byline`,`headline`,`kicker`,`image`,`tracking`) VALUES (?,?,?,?,?,?,?,?)";
                    }
                };
        this.deleteAdapter = new BookmarkDeleteAdapter(database);
    }

    @Override
    public final Object save(Bookmark bookmarkToSave, er.d_2<? super n_2> continuation) {
        return k0_2.f(
                this.database,
                new Callable() {
                    @Override
                    public final Object call() {
                        database.c();
                        try {
                            insertAdapter.f(bookmarkToSave);
                            database.o();
                            return n_2.a;
                        } finally {
                            database.k();
                        }
                    }
                },
                continuation);
    }

    @Override
    public final Object countItems(Bookmark bookmarkToDelete, er.d_2<? super Integer> continuation) {
        return k0_2.f(
                this.database,
                new Callable() {
                    @Override
                    public final Object call() {
                        database.c();
                        try {
                            BookmarkDeleteAdapter bookmarkDeleteAdapter = deleteAdapter;
                            Bookmark bookmark = bookmarkToDelete;
                            f_2 statement = bookmarkDeleteAdapter.a();
                            int deleted;
                            try {
                                bookmarkDeleteAdapter.e(statement, bookmark);
                                deleted = statement.t();
                            } finally {
                                bookmarkDeleteAdapter.d(statement);
                            }
                            database.o();
                            return Integer.valueOf(deleted + 0);
                        } finally {
                            database.k();
                        }
                    }
                },
                continuation);
    }

    @Override
    public final w1_2<Integer, Bookmark> pagingSource() {
        final n0 query = n0.e("SELECT * FROM bookmarks ORDER BY addedAt DESC", 0);
        return new c_2<Bookmark>(query, this.database, "bookmarks") {
            @Override
            public final List<Bookmark> f(Cursor cursor) {
                // Each position is looked up by column name once per cursor, not once per row.
                // This keeps the loop independent of the column order SELECT * returns.
                int idIndex =
                        b_2.a(cursor, "id");
                int addedAtIndex =
                        b_2.a(cursor, "addedAt");
                int referenceIndex =
                        b_2.a(cursor, "reference");
                int bylineIndex =
                        b_2.a(cursor, "byline");
                int headlineIndex =
                        b_2.a(cursor, "headline");
                int kickerIndex =
                        b_2.a(cursor, "kicker");
                int imageIndex =
                        b_2.a(cursor, "image");
                int trackingIndex =
                        b_2.a(cursor, "tracking");
                // The list is sized to the cursor's row count, and an empty cursor yields an empty
                // list.
                ArrayList<Bookmark> arrayList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // A SQL NULL in id, byline, headline or kicker becomes Java null.
                    String id =
                            cursor.isNull(idIndex)
                                    ? null
                                    : cursor.getString(idIndex);
                    // addedAt is read with getLong and has no isNull check, unlike the other
                    // columns.
                    long addedAt = cursor.getLong(addedAtIndex);
                    // When a JSON column is NULL, null is passed to the converter. Whatever it
                    // returns for null ends up in the Bookmark.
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

    @Override
    public final g_2<List<String>> observeKeys() {
        final n0 query =
                n0.e(
                        "SELECT id FROM bookmarks WHERE id IN (SELECT id FROM read_articles )", 0);
        return k0_2.e(
                this.database,
                new String[] {"bookmarks", "read_articles"},
                new Callable() {
                    @Override
                    public final Object call() {
                        Cursor cursor =
                                database.n(query);
                        try {
                            // The query has no ORDER BY, so the order of the returned ids is not
                            // fixed.
                            ArrayList arrayList = new ArrayList<>(cursor.getCount());
                            while (cursor.moveToNext()) {
                                arrayList.add(
                                        cursor.isNull(0) ? null : cursor.getString(0));
                            }
                            return arrayList;
                        } finally {
                            // The cursor is closed after every run, but the query object is kept
                            // for later runs.
                            cursor.close();
                        }
                    }

                    // Every call() of this observer reuses the one query, so it is passed to h
                    // only here and never after a single run.
                    @Override
                    public final void finalize() {
                        query.h();
                    }
                });
    }

    @Override
    public final g_2<Boolean> observeStatus(String id) {
        final n0 query =
                n0.e(
                        "SELECT EXISTS (SELECT * FROM bookmarks WHERE id=? LIMIT 1)", 1);
        query.r(1, id);
        return k0_2.e(
                this.database,
                new String[] {"bookmarks"},
                new Callable() {
                    @Override
                    public final Object call() {
                        Boolean exists;
                        Cursor cursor =
                                database.n(query);
                        try {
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
                                // No row at all gives null rather than FALSE.
                                exists = null;
                            }
                            return exists;
                        } finally {
                            cursor.close();
                        }
                    }

                    @Override
                    public final void finalize() {
                        query.h();
                    }
                });
    }
}
