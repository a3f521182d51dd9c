package stacktrace

/** Finds the frame of the current stack that runs in the given class (for log lines that name their caller). */
object StackTraceLookup {
    fun findElement(owner: Class<*>, description: String): StackTraceElement? =
        Exception(description).stackTrace.firstOrNull { it.className == owner.name }
}
