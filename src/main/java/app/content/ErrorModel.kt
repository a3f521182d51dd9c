/*
 * Maps a throwable to string resource ids for a dialog title and text. The defaults are the same
 * ids that every mapping returns. The companion object serves as the factory, and each of its
 * entry points ends in fromThrowable.
 */
package app.content

import de.schwabo.newsapp.R
import de.fenvatec.oneapp.core.shared.domain.entity.NetworkException

data class ErrorModel(
    val titleResId: Int = R.string.shared_ui_connection_error_title,
    val textResId: Int = R.string.shared_ui_connection_error_text,
) {

    companion object ErrorModelFactory {

        /**
         * Returns the companion itself, so callers can hold the factory as a value.
         */
        val DEFAULT_FACTORY: ErrorModelFactory get() = this

        /**
         * Both create here and from below pass the throwable straight to fromThrowable.
         */
        fun create(t: Throwable): ErrorModel = fromThrowable(t)

        fun from(t: Throwable): ErrorModel = fromThrowable(t)

        /**
         * Every throwable yields a model; non-network errors fall back to the defaults below.
         */
        fun fromThrowable(t: Throwable): ErrorModel {

            // Only NetworkException is matched, so any other throwable, for example an
            // IllegalStateException, skips the when and reaches the fallback return.
            when (t) {
                is NetworkException -> {
                    // Codes 400, 401, 500 and any other code all select the same connection-error
                    // title and text.
                    val (title, text) = when (t.errorCode) {
                        400 -> R.string.shared_ui_connection_error_title to R.string.shared_ui_connection_error_text
                        401 -> R.string.shared_ui_connection_error_title to R.string.shared_ui_connection_error_text
                        500 -> R.string.shared_ui_connection_error_title to R.string.shared_ui_connection_error_text
                        else -> R.string.shared_ui_connection_error_title to R.string.shared_ui_connection_error_text
                    }
                    return ErrorModel(title, text)
                }
            }

            // error fallback
            return ErrorModel(
                titleResId = R.string.shared_ui_connection_error_title,
                textResId = R.string.shared_ui_connection_error_text
            )
        }
    }
}
