package app.news.di

import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiBylineJsonAdapter

/**
 * Same constructor as BylineAdapterFactory; calls through either create separate adapters.
 */
internal val BylineAdapterReference = ::ApiBylineJsonAdapter
