package app.viewstate

import com.squareup.moshi.Json

enum class ViewState {
	@Json(name = "initial") Initial,

	@Json(name = "inview") InView,

	/**
	 * Unlike the other two entries, Unknown carries no Json name.
	 */
	Unknown
}
