package app.content2

import api.fallback.FallbackProvider

/**
 * Abstract container that is itself a FallbackProvider and holds child providers in content.
 */
abstract class ContentContainer(val content: List<FallbackProvider>) : FallbackProvider
