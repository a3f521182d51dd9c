/*
 * Provides a title as a flow of strings that can be collected.
 */
package reader.ui

import kotlinx.coroutines.flow.Flow

interface TitleSource {
    fun getTitle(): Flow<String>
}
