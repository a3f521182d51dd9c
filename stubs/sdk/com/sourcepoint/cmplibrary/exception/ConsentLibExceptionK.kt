// Stand-in for the Sourcepoint consent SDK (com.sourcepoint.cmplibrary, not served here): the SDK's own
// errors, each with a code the metrics report names.
package com.sourcepoint.cmplibrary.exception

class ExceptionCodes(val errorCode: String)

abstract class ConsentLibExceptionK(val description: String, cause: Throwable? = null) : RuntimeException(description, cause) {
    abstract val code: ExceptionCodes
}

class GenericSDKException(description: String, cause: Throwable?) : ConsentLibExceptionK(description, cause) {
    override val code = ExceptionCodes("sp_metric_generic_sdk_error")
}
