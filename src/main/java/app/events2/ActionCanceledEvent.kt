/*
 * Event for a canceled action; omitted arguments default to DocType.Bookmarked and
 * DeleteArticleCanceledItem, and docType may be null.
 */
package app.events2

import app.events2.UiAction.DeleteArticleCanceledAction
import app.events2.UiAction.DeleteArticleCanceledAction.DeleteArticleCanceledItem

data class ActionCanceledEvent(
    val docType: DocType? = DocType.Bookmarked,
    val action: DeleteArticleCanceledAction = DeleteArticleCanceledItem,
) : Event(EventType.ActionCanceled)
