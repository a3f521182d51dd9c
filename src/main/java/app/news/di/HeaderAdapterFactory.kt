/*
 * Holds the ApiHeaderJsonAdapter constructor as a callable function value.
 */
package app.news.di

import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiHeaderJsonAdapter

internal val HeaderAdapterFactory = ::ApiHeaderJsonAdapter
