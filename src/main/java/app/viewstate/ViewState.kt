package app.viewstate

import lg.j_2

enum class ViewState {
	@j_2(name = "initial") Initial,

	@j_2(name = "inview") InView,

	/**
	 * Unlike the other two entries, Unknown carries no j_2 name.
	 */
	Unknown
}
