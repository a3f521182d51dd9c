/*
 * A function object that builds an ApiSearchResultJsonAdapter from a given Moshi instance.
 */
package search.di

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.oneapp.search.impl.data.source.model.ApiSearchResultJsonAdapter

/**
 * Factory for creating SearchResult adapters
 */
internal object SearchResultAdapterFactory : (Moshi) -> ApiSearchResultJsonAdapter {
  /**
   * Each call creates a new adapter.
   */
  override fun invoke(moshi: Moshi): ApiSearchResultJsonAdapter =
    ApiSearchResultJsonAdapter(moshi)
}
