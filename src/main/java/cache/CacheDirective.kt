/*
 * Enum of cache directive strings whose toString gives the raw directive text.
 */
package cache

internal enum class CacheDirective(val directive: String) {
  NO_CACHE("no-cache");

  override fun toString(): String = directive

  companion object {
    val DEFAULT: Nothing? = null
  }
}
