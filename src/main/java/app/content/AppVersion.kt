package app.content

/**
 * A version "major.minor.patch[-preRelease][+buildMetadata]". Versions order by their numbers; a
 * pre-release ranks below its release, and build metadata does not count.
 */
data class AppVersion(
    val major: Int = 0,
    val minor: Int = 0,
    val patch: Int = 0,
    val preRelease: String? = null,
    val buildMetadata: String? = null,
) : Comparable<AppVersion> {

    val value: String get() = asString()

    fun coreVersion(): String = "$major.$minor.$patch"

    fun asString(): String =
        listOfNotNull(coreVersion(), preRelease?.let { "-$it" }, buildMetadata?.let { "+$it" }).joinToString("")

    override fun compareTo(other: AppVersion): Int {
        val core = compareValuesBy(this, other, { it.major }, { it.minor }, { it.patch })
        if (core != 0) return core
        return when {
            preRelease == other.preRelease -> 0
            preRelease == null -> 1
            other.preRelease == null -> -1
            else -> preRelease.compareTo(other.preRelease)
        }
    }

    companion object {
        private val PATTERN = Regex("""(\d+)(?:\.(\d+))?(?:\.(\d+))?(?:-([0-9A-Za-z.-]+))?(?:\+([0-9A-Za-z.-]+))?""")

        // Null when the text is absent or no version.
        fun create(text: String?): AppVersion? {
            val (major, minor, patch, pre, build) = PATTERN.matchEntire(text?.trim() ?: return null)?.destructured ?: return null
            return AppVersion(major.toInt(), minor.toIntOrNull() ?: 0, patch.toIntOrNull() ?: 0, pre.ifEmpty { null }, build.ifEmpty { null })
        }
    }
}
