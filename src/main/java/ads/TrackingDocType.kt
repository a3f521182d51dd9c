package ads

import app.content.Tracking

/** The teaser's doc type, read from its firebase tracking parameters ("doctype"). */
fun Tracking.getDocType(): String? = firebase?.get("doctype")?.toString()
