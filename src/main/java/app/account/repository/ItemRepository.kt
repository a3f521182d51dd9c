/*
 * Contract for Captioned items: an observable current item, a per-item enabled flow, and
 * suspending rename, name loading and deletion.
 */
package app.account.repository

import app.content.Captioned
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface ItemRepository {

    fun observeAll(): StateFlow<Captioned?>

    fun isEnabled(item: Captioned): Flow<Boolean>

    suspend fun rename(from: Captioned, to: String?)

    suspend fun loadNames(): List<String>

    suspend fun delete(item: Captioned)
}
