package app.tenant

import androidx.compose.material.Shapes

/**
 * The tenant's shapes, read through LocalShapes: the Material defaults.
 */
val TenantShapes = Shapes()
