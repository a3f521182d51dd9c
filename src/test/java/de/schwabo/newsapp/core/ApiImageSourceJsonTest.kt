/*
 * Checks the generated Moshi adapter for image sources. Unknown keys are skipped, and href, width
 * and height are read. A missing height or a null href makes fromJson throw JsonDataException.
 */
package de.schwabo.newsapp.core

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.core.shared.data.model.ApiImageSourceJsonAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ApiImageSourceJsonTest {
    private val adapter = ApiImageSourceJsonAdapter(Moshi.Builder().build())

    @Test
    fun readsImageSourceAndSkipsUnknownKeys() {
        // The unknown "extra" key and its array are skipped whole.
        val image = adapter.fromJson("""{"href":"https://img/1.jpg","extra":[1],"width":640,"height":360}""")!!
        assertEquals("https://img/1.jpg", image.toImageSource().href)
        assertEquals(640 to 360, image.width to image.height)
    }

    @Test
    fun missingOrNullRequiredFieldIsRejected() {
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"href":"x","width":1}""") }
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"href":null,"width":1,"height":2}""") }
    }
}
