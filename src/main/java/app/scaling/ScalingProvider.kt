/*
 * Contract for reading the current Scaling, observing it as a flow, and applying a new size class.
 */
package app.scaling

import kotlinx.coroutines.flow.Flow

interface ScalingProvider {
    val scaling: Scaling
    fun observeScaling(): Flow<Scaling>
    fun applyScaling(settings: SizeClass)
}
