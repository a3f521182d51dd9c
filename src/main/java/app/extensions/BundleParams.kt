package app.extensions

import android.os.Bundle
import app.events2.ParamKey

// Tracking parameters: a null value puts nothing, so the key stays absent from the event.

fun Bundle.putStringParam(key: ParamKey, value: String?) {
    if (value != null) putString(key.paramName, value)
}

fun Bundle.putIntParam(key: ParamKey, value: Int?) {
    if (value != null) putInt(key.paramName, value)
}

fun Bundle.putStringValue(key: String, value: String?) {
    if (value != null) putString(key, value)
}
