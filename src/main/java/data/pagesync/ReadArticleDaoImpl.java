package data.pagesync;

import android.database.Cursor;
import android.os.CancellationSignal;

import bu.d1_2;
import bu.j_2;
import bu.k1_2;

import ads.ep0;

import de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model.DbImage;
import de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model.DbReference;
import de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model.DbTracking;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import lg.l_2;

import p3.k0_2;

import q4.w1_2;

import qc.b0_2;

import savedarticles.ReadArticle;
import savedarticles.SavedArticleJson;

import u4.i0_2;
import u4.l0_2;
import u4.n0;
import u4.n_2;
import u4.o_2;
import u4.q0_2;
import u4.r;

import x4.b_2;

import z4.f_2;

/**
 * Reads and writes read_articles, using the same eight-column layout and converter usage as the
 * bookmarks table.
 */
public final class ReadArticleDaoImpl extends PageSyncer {
    public final i0_2 database;
    public final r insertAdapter;
    public final ClearReadArticlesQuery clearAdapter;
    public final TrimReadArticlesQuery trimAdapter;
    public final SavedArticleJson converters = new SavedArticleJson();

    public ReadArticleDaoImpl(i0_2 database) {
        this.database = database;
        // Bind positions 1 to 8 must match the column list in c(), with nullable text taking the
        // i0 branch when null.
        this.insertAdapter =
                new r(database) {
                    @Override
                    public final void e(f_2 statement, Object obj) {
                        ReadArticle readArticle = (ReadArticle) obj;
                        String str = readArticle.id;
                        if (str == null) {
                            statement.i0(1);
                        } else {
                            statement.r(1, str);
                        }
                        statement.I(2, readArticle.addedAt);
                        statement.r(
                                3,
                                ((l_2) converters.referenceAdapter.getValue())
                                        .e(readArticle.reference));
                        String str2 = readArticle.byline;
                        if (str2 == null) {
                            statement.i0(4);
                        } else {
                            statement.r(4, str2);
                        }
                        String str3 = readArticle.headline;
                        if (str3 == null) {
                            statement.i0(5);
                        } else {
                            statement.r(5, str3);
                        }
                        String str4 = readArticle.kicker;
                        if (str4 == null) {
                            statement.i0(6);
                        } else {
                            statement.r(6, str4);
                        }
                        statement.r(
                                7,
                                ((l_2) converters.imageAdapter.getValue())
                                        .e(readArticle.image));
                        statement.r(
                                8,
                                ((l_2) converters.trackingAdapter.getValue())
                                        .e(readArticle.tracking));
                    }

                    @Override
                    public final String c() {
                        // With OR REPLACE, a row that clashes on a primary or unique key replaces
                        // the existing row instead of failing.
                        return "INSERT OR REPLACE INTO `read_articles` (`id`,`addedAt`,`reference`,`byline`,`headline`,`kicker`,`image`,`tracking`) VALUES (?,?,?,?,?,?,?,?)";
                    }
                };
        this.trimAdapter = new TrimReadArticlesQuery(database);
        this.clearAdapter = new ClearReadArticlesQuery(database);
    }

    @Override
    public final Object count(er.d_2<? super Integer> continuation) {
        return k0_2.f(
                this.database,
                new Callable() {
                    @Override
                    public final Object call() {
                        // The statement is taken before database.c() and returned to d after
                        // database.k(), even if t() throws.
                        f_2 statement = clearAdapter.a();
                        database.c();
                        Integer deleted;
                        try {
                            deleted = statement.t();
                            database.o();
                        } finally {
                            database.k();
                            clearAdapter.d(statement);
                        }
                        return deleted;
                    }
                },
                continuation);
    }

    // Runs runSync with a limit of 250 inside one transaction.
    @Override
    public final Object insertAndTrim(ReadArticle article, er.d_2 continuation) {
        return l0_2.b(this.database, new TrimReadArticlesFunction(this, article), continuation);
    }

    @Override
    public final Object insert(ReadArticle article, er.d_2<? super ar.n_2> continuation) {
        return k0_2.f(
                this.database,
                new Callable() {
                    @Override
                    public final Object call() {
                        database.c();
                        try {
                            insertAdapter.f(article);
                            database.o();
                            return ar.n_2.a;
                        } finally {
                            database.k();
                        }
                    }
                },
                continuation);
    }

    @Override
    public final Object loadItems(er.d_2<? super List<ReadArticle>> continuation) {
        // A new query is built on every call. The callable passes it to h in its finally block, so
        // each callable runs only once.
        final n0 query =
                n0.e("SELECT * FROM read_articles ORDER BY addedAt DESC", 0);
        // signal is used only in the dispatched branch, where n_2 pairs it with the launched job.
        CancellationSignal signal = new CancellationSignal();
        Callable callable =
                new Callable() {
                    @Override
                    public final Object call() {
                        Cursor cursor =
                                database.n(
                                        query);
                        try {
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
                            // The list is sized to the row count, and an empty table yields an
                            // empty list.
                            ArrayList arrayList = new ArrayList<>(cursor.getCount());
                            while (cursor.moveToNext()) {
                                String id =
                                        cursor.isNull(idIndex)
                                                ? null
                                                : cursor.getString(idIndex);
                                // addedAt is read without an isNull check. The other text and JSON
                                // columns turn NULL into null.
                                long addedAt = cursor.getLong(addedAtIndex);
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
                            // The cursor is closed before the query goes to h. Both steps run even
                            // when mapping a row throws.
                            query.h();
                        }
                    }
                };
        Object result;
        // Inside an open transaction the query runs directly; otherwise it is launched
        // on the transaction's or the query dispatcher and can be cancelled.
        if (database.m() && database.i()) {
            // The callable runs on the calling thread. RuntimeExceptions pass through unchanged,
            // and checked exceptions are wrapped in a RuntimeException.
            try {
                result = callable.call();
            } catch (RuntimeException ex) {
                throw ex;
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        } else {
            er.f_2 context = ((gr.c_2) continuation).I;
            nr.l_2.c(context);
            // A dispatcher held by a q0_2 element in the continuation's context takes precedence.
            // ep0.k(database) is used only when no such element exists.
            q0_2 transactionElement = context.d(q0_2.K);
            er.e_2 transactionDispatcher;
            if (transactionElement == null) {
                transactionDispatcher = null;
            } else {
                transactionDispatcher = transactionElement.I;
            }
            er.e_2 dispatcher =
                    transactionDispatcher == null ? ep0.k(database) : transactionDispatcher;
            j_2 cancellable = new j_2<>(b0_2.k(continuation), 1);
            cancellable.p();
            k1_2 job =
                    km.a_2.u(d1_2.H, dispatcher, null, new o_2((Callable) callable, cancellable, null), 2);
            cancellable.q(new n_2(signal, job));
            result = cancellable.o();
        }
        return result;
    }

    @Override
    public final w1_2<Integer, ReadArticle> pagingSource() {
        final n0 query = n0.e("SELECT * FROM read_articles ORDER BY addedAt DESC", 0);
        return new w4.c_2<ReadArticle>(query, this.database, "read_articles") {
            @Override
            public final List<ReadArticle> f(Cursor cursor) {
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
                ArrayList<ReadArticle> arrayList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    String id =
                            cursor.isNull(idIndex)
                                    ? null
                                    : cursor.getString(idIndex);
                    long addedAt = cursor.getLong(addedAtIndex);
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

    @Override
    public final Object trim(int limit, er.d_2<? super ar.n_2> continuation) {
        return k0_2.f(
                this.database,
                new Callable() {
                    @Override
                    public final Object call() {
                        f_2 statement = trimAdapter.a();
                        // limit is bound to the only parameter before database.c() is called.
                        statement.I(1, limit);
                        database.c();
                        try {
                            // The value from t() is discarded, and callers receive ar.n_2.a.
                            statement.t();
                            database.o();
                            return ar.n_2.a;
                        } finally {
                            database.k();
                            trimAdapter.d(statement);
                        }
                    }
                },
                continuation);
    }
}
