package data.pagesync;

import u4.i0_2;
import u4.p0_2;

/**
 * With no WHERE clause and no parameters, each run removes every row in read_articles.
 */
public final class ClearReadArticlesQuery extends p0_2 {
    public ClearReadArticlesQuery(i0_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "DELETE FROM read_articles";
    }
}
