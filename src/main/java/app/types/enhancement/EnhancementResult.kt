/*
 * Pairs a result with optional annotations; null means no annotations.
 */
package app.types.enhancement

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations

data class EnhancementResult<out T>(val result: T, val enhancementAnnotations: Annotations?)
