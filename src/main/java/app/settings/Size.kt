/*
 * Seven sizes, each serialized as its own constant name. fromSerializedName returns null for null
 * or unknown text.
 */
package app.settings

enum class Size(val serializedName: String) {
    S("S"),
    M("M"),
    L("L"),
    XL("XL"),
    XXL("XXL"),
    XXXL("XXXL"),
    XXXXL("XXXXL");

    companion object {
        fun fromSerializedName(serialized: String?): Size? =
            values().firstOrNull { it.serializedName == serialized }
    }
}
