package app.util

fun isLast(list: List<*>, index: Int): Boolean = index == list.lastIndex

fun List<*>.isLastInGroup(index: Int): Boolean = index == lastIndex

// Firebase keeps user property values up to 36 characters and event parameter values up to 100.
fun normalizePropertyValue(value: String, userProperty: Boolean): String =
    value.take(if (userProperty) 36 else 100)
