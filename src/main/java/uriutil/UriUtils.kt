package uriutil

import android.net.Uri

object UriUtils {
    // A URI is remote when it is fetched over the network (http or https).
    fun isRemote(uri: Uri): Boolean = uri.scheme == "http" || uri.scheme == "https"
}
