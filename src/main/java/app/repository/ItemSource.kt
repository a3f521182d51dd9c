/*
 * Exposes a Flow of key sets and a suspending fetch per key.
 */
package app.repository

import kotlinx.coroutines.flow.Flow

interface ItemSource {
    fun observeKeys(): Flow<Set<String>>
    suspend fun fetchData(key: String, refresh: Boolean)
}
