package flowext

import app.content.InclusiveState
import app.content.Optional
import app.content.SuccessDataFlow
import app.content.SuccessFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The data of each state that carries some; states without data are left out.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Flow<InclusiveState<T>>.unwrap(): Flow<T> =
    SuccessFlow(SuccessDataFlow(this)).map { (it as Optional.Just<T>).value }
