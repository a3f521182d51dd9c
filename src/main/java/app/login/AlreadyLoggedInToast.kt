/*
 * Implements DeviceInfo by showing a localized already-logged-in toast.
 */
package app.login

import android.content.Context
import android.widget.Toast
import de.schwabo.newsapp.R
import textsize.DeviceInfo
import textsize.TextSize

class AlreadyLoggedInToast(private val context: Context) : DeviceInfo {
    override fun showToast(duration: TextSize) {
        // duration.value is passed as the Toast length.
        Toast.makeText(context, context.getString(R.string.login_error_already_logged_in), duration.value).show()
    }
}
