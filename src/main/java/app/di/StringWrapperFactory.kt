/*
 * Wraps any string as the type of a new ApiContentFallback.
 */
package app.di

import api.fallback.ApiContentFallback

object StringWrapperFactory : Function1<String, ApiContentFallback> {
    override fun invoke(string: String): ApiContentFallback = ApiContentFallback(type = string)
}
