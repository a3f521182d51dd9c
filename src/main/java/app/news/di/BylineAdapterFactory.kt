/*
 * Holds the ApiBylineJsonAdapter constructor; each invocation builds a new adapter.
 */
package app.news.di

import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiBylineJsonAdapter

internal val BylineAdapterFactory = ::ApiBylineJsonAdapter
