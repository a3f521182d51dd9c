/*
 * A shared lazy-list item lambda that adds a vertical gap of the tenant's space7 height wherever a
 * list builder reuses it.
 */
package app.news

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.tenant.LocalDimensions

public object ComposableSingletons {
  @JvmField
  val item: @Composable LazyItemScope.() -> Unit = @Composable {
    Spacer(Modifier.height(LocalDimensions.current.space7))
  }
}
