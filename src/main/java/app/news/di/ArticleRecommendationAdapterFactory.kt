/*
 * Holds the ApiArticleRecommendationJsonAdapter constructor as a callable function value.
 */
package app.news.di

import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiArticleRecommendationJsonAdapter

internal val ArticleRecommendationAdapterFactory = ::ApiArticleRecommendationJsonAdapter
