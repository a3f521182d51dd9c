package app.layout

import app.events3.SessionType

// The tracking SDK's (app/events3) per-session config address and file prefix, moved here from
// AppUtilsKt.kt so that its Java callers reach them as AppUtilsKt.

/**
 * Any other kind, including null, yields an empty string; keep the cases in step with prefixFor.
 */
fun configUrlFor(kind: SessionType?): String = when (kind) {
    SessionType.SZM -> "https://config.ioam.de/appcfg.php"
    SessionType.OEWA -> "https://config-at.iocnt.net/appcfg.php"
    else -> ""
}

fun prefixFor(kind: SessionType?) = when (kind) {
    SessionType.SZM -> "szm_"
    SessionType.OEWA -> "oewa_"
    else -> ""
}
