package data.pagesync;

import java.util.Objects;

import mr.l_2;

import savedarticles.ReadArticle;

/**
 * Passes dao, article and a fixed limit of 250 to PageSyncer.runSync. h receives the continuation
 * as its only argument.
 */
public final class TrimReadArticlesFunction implements l_2 {
    public final ReadArticle article;
    public final ReadArticleDaoImpl dao;
    public final int limit;

    public TrimReadArticlesFunction(ReadArticleDaoImpl dao, ReadArticle article) {
        this.dao = dao;
        this.article = article;
        this.limit = 250;
    }

    @Override
    public final Object h(Object obj) {
        er.d_2 continuation = (er.d_2) obj;
        ReadArticleDaoImpl readArticleDaoImpl = dao;
        // A null dao throws NullPointerException here, before runSync is reached.
        Objects.requireNonNull(readArticleDaoImpl);
        return PageSyncer.runSync(readArticleDaoImpl, article, limit, continuation);
    }
}
