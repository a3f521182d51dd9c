/*
 * Width and height of one allowed ad size.
 */
package ads.model

data class AdSize(
    val width: Int,
    val height: Int
)
