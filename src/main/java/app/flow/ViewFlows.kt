package app.flow

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

/**
 * The values of this flow that arrive while [view] is shown on screen; those arriving while it is
 * hidden are dropped.
 */
fun <T> Flow<T>.forView(view: View): Flow<T> = filter { view.isShown }
