/*
 * Shared delete that keeps only the newest read_articles rows by addedAt, with the number kept
 * bound to its one parameter; ReadArticleDaoImpl.trim runs it.
 */
package data.pagesync;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TrimReadArticlesQuery extends SharedSQLiteStatement {
    public TrimReadArticlesQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM read_articles WHERE id NOT IN (SELECT id FROM read_articles ORDER BY addedAt DESC LIMIT ?)";
    }
}
