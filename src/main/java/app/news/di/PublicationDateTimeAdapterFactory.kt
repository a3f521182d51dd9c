/*
 * Holds the ApiPublicationDateTimeJsonAdapter constructor as a callable function value.
 */
package app.news.di

import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiPublicationDateTimeJsonAdapter

internal val PublicationDateTimeAdapterFactory = ::ApiPublicationDateTimeJsonAdapter
