package settings

import kotlinx.coroutines.flow.Flow

/**
 * Provides the search settings to the consumers that depend on them.
 */
interface SearchSettingsSource {

  /**
   * Asks the source to refresh the search settings.
   */
  fun update()

  /**
   * Stream of the show-search flag for consumers to observe rather than read once.
   */
  fun observeShowSearch(): Flow<Boolean>
}
