package app.logo

/**
 * Names of the int logo types of a logo section: 1 default, 2 brandPlus, 3 magazine, 4 onlineBlog.
 */
object LogoTypes {
    fun toName(logoType: Int): String = when (logoType) {
        1 -> "default"
        2 -> "brandPlus"
        3 -> "magazine"
        4 -> "onlineBlog"
        else -> "null"
    }
}
