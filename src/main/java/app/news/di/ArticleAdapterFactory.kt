/*
 * Holds the ApiArticleJsonAdapter constructor as a callable function value.
 */
package app.news.di

import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiArticleJsonAdapter

internal val ArticleAdapterFactory = ::ApiArticleJsonAdapter
