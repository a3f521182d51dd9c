/*
 * Reads attributes from TypedArrays alongside the XmlPullParser it wraps, and ORs each array's
 * changingConfigurations into config. After a series of reads, config holds every configuration
 * change that any value read so far depends on. The named reads pass the parser, key, index and
 * default to TypedArrayUtils, while readString reads the index directly without the parser.
 */
package obtelio

import android.content.res.Resources
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.core.content.res.ComplexColorCompat
import androidx.core.content.res.TypedArrayUtils
import org.xmlpull.v1.XmlPullParser

/**
 * config is a constructor property, so it takes part in equals and hashCode.
 */
internal data class AndroidObteLio(
    val xmlParser: XmlPullParser,
    var config: Int = 0,
) {
    fun readColor(a: TypedArray, theme: Resources.Theme?, key: String, name: Int): ComplexColorCompat {
        val result = TypedArrayUtils.getNamedComplexColor(a, xmlParser, theme, key, name, 0)
        addConfig(a.changingConfigurations)
        return result
    }

    fun readFloat(a: TypedArray, key: String, name: Int, default: Float): Float {
        val result = TypedArrayUtils.getNamedFloat(a, xmlParser, key, name, default)
        addConfig(a.changingConfigurations)
        return result
    }

    fun readInt(a: TypedArray, key: String, name: Int, default: Int): Int {
        val result = TypedArrayUtils.getNamedInt(a, xmlParser, key, name, default)
        addConfig(a.changingConfigurations)
        return result
    }

    fun readString(a: TypedArray, name: Int): String? {
        val result = a.getString(name)
        addConfig(a.changingConfigurations)
        return result
    }

    fun obtainAttributes2(
        res: Resources,
        theme: Resources.Theme?,
        set: AttributeSet,
        attrs: IntArray
    ): TypedArray {
        val result = TypedArrayUtils.obtainAttributes(res, theme, set, attrs)
        addConfig(result.changingConfigurations)
        return result
    }

    /**
     * Flags only accumulate: 0x1 followed by 0x4 leaves config at 0x5.
     */
    fun addConfig(flags: Int) {
        config = config or flags
    }
}
