/*
 * Binds StringValueConstructor to the ApiAssetFallback constructor; each call builds an instance.
 */
package app.news.di

import api.fallback.ApiAssetFallback

val StringValueConstructor = ::ApiAssetFallback
