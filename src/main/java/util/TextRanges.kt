package util

/** Start and end (exclusive) of the first occurrence of part in this text. */
fun String.rangeOf(part: String): Pair<Int, Int> {
    val start = indexOf(part)
    return start to start + part.length
}
