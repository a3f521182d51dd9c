/*
 * Declares logging entry points for several levels plus exceptions, traces, statuses, content and
 * events; MetricsLogger implements it and acts only on exceptions.
 */
package app.consent2

interface Logger2 {
    fun logDebug(debug: String?, msg: String)
    fun logInfo(info: String?, msg: String?)
    fun logWarning(msg: String)
    fun logError(msg: String)
    fun logException(e: RuntimeException?): Unit
    fun logTrace(tag: String?, trace: String?, msg: String?)
    fun logNotice(note: String?, msg: String)
    fun logStatus(s: String?, generic: String?, status: String, msg: String?)
    fun logContent(ind: String?, msg: String, content: String)
    fun logEvent(tag: String, msg: String?)
}
