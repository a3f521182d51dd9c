package data.pagesync;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

import savedarticles.ReadArticle;

/**
 * Passes dao, article and a fixed limit of 250 to PageSyncer.runSync. invoke receives the continuation
 * as its only argument.
 */
public final class TrimReadArticlesFunction implements Function1 {
    public final ReadArticle article;
    public final ReadArticleDaoImpl dao;
    public final int limit;

    public TrimReadArticlesFunction(ReadArticleDaoImpl dao, ReadArticle article) {
        this.dao = dao;
        this.article = article;
        this.limit = 250;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
        ReadArticleDaoImpl readArticleDaoImpl = dao;
        // A null dao throws NullPointerException here, before runSync is reached.
        Objects.requireNonNull(readArticleDaoImpl);
        return readArticleDaoImpl.runSync(article, limit, continuation);
    }
}
