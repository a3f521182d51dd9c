/*
 * Holds the Fetcher that RemoteConfigFetch uses to create its ConfigService.
 */
package app.config.datasource

import cache.Fetcher

class NetworkDependencies(val networkModule: Fetcher)
