package app.network

import okhttp3.ResponseBody

// Reads the whole body as text (an error body, for its message).
fun ResponseBody.readText(): String = use { it.string() }
