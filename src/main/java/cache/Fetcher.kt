/*
 * Supplies a Retrofit per optional config id; retrofit() passes none.
 */
package cache

import retrofit2.Retrofit

interface Fetcher {
  fun fetch(configId: String? = null): Retrofit

  fun retrofit(): Retrofit = fetch()
}
