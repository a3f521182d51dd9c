package data.pagesync;

import u4.i0_2;
import u4.p0_2;

/**
 * The single parameter is how many of the newest rows by addedAt survive. A negative value means
 * no limit in SQLite, so nothing is deleted.
 */
public final class TrimReadArticlesQuery extends p0_2 {
    public TrimReadArticlesQuery(i0_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "DELETE FROM read_articles WHERE id NOT IN (SELECT id FROM read_articles ORDER BY addedAt DESC LIMIT ?)";
    }
}
