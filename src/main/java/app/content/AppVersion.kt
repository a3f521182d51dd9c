package app.content

/**
 * A semantic app version "major.minor.patch[-preRelease][+buildMetadata]". Versions order by their
 * numbers, then a release above its pre-releases; build metadata takes no part in the order.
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
        val byNumbers = compareValuesBy(this, other, { it.major }, { it.minor }, { it.patch })
        return when {
            byNumbers != 0 -> byNumbers
            preRelease == other.preRelease -> 0
            preRelease == null -> 1
            other.preRelease == null -> -1
            else -> preRelease.compareTo(other.preRelease)
        }
    }

    override fun toString(): String = asString()

    companion object {
        private val PATTERN = Regex("""(\d+)(?:\.(\d+))?(?:\.(\d+))?(?:-([0-9A-Za-z.-]+))?(?:\+([0-9A-Za-z.-]+))?""")

        /** Parses [text]; null when it is null or no version. */
        fun create(text: String?): AppVersion? {
            val (major, minor, patch, pre, build) = text?.trim()?.let(PATTERN::matchEntire)?.destructured ?: return null
            return AppVersion(
                major.toIntOrNull() ?: return null,
                minor.toIntOrNull() ?: 0,
                patch.toIntOrNull() ?: 0,
                pre.ifEmpty { null },
                build.ifEmpty { null },
            )
        }
    }
}
