/*
 * Shared statement that deletes every read_articles row; ReadArticleDaoImpl.count acquires it,
 * runs it in a transaction and releases it.
 */
package data.pagesync;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearReadArticlesQuery extends SharedSQLiteStatement {
    public ClearReadArticlesQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM read_articles";
    }
}
