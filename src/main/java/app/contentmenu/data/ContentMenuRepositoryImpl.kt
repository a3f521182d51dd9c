/*
 * Wraps each grouped-item emission from the ContentSource in a ContentMenu, keeping the
 * surrounding InclusiveState.
 */
package app.contentmenu.data

import app.content.InclusiveState
import app.navigation3.ContentMenu
import app.result.ResultSource
import app.source.ContentSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ContentMenuRepositoryImpl(
  private val configModule: ContentSource
) : ResultSource {
  override fun observeResults(): Flow<InclusiveState<ContentMenu>> {
    // The outer map runs once per emission. The inner map runs on the InclusiveState and builds a
    // ContentMenu from its items.
    return configModule.getGroupedItems().map { local ->
        local.map { items ->
          ContentMenu(items)
        }
    }
  }
}
