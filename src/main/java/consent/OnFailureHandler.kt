/*
 * Adapts OkHttp's call-failure signature to a plain Throwable callback, dropping the Call.
 */
package consent

import java.io.IOException
import okhttp3.Call

internal class OnFailureHandler(private val onFailure: (e: Throwable) -> Unit) :
    (Call, IOException) -> Unit {
    override fun invoke(p1: Call, e: IOException) {
        onFailure.invoke(e)

    }

}
