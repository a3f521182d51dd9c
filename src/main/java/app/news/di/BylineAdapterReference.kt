package app.news.di

import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiBylineJsonAdapter

/**
 * Same constructor as bylineAdapterFactory; calls through either create separate adapters.
 */
val bylineAdapterReference = ::ApiBylineJsonAdapter
