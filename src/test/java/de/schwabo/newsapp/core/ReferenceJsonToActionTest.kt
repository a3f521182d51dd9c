/*
 * Checks that JSON references decode into the ApiReference subtype named by their "type" field and
 * then map to the action a click runs. An AdapterRegistry registers each subtype on the Moshi
 * builder with the type values it accepts, the base type and an adapter factory. Decoding goes
 * through a list adapter, so one array holds mixed subtypes. Each decoded reference is turned into
 * a reference and then into a navigation action.
 */
package de.schwabo.newsapp.core

import app.di.ApiReferenceNativeAdapterFactory
import app.di.ApiReferenceWebAdapterFactory
import app.di.MailToAdapterFactory
import app.intent.Logout
import app.intent.OpenLink
import app.intent.OpenUrl
import app.intent.ShareLink
import app.intent.toNavigationAction
import app.json2.AdapterRegistry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import de.fenvatec.oneapp.core.shared.data.model.ApiReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

/** References in the content JSON are picked by their "type" and lead to the action a click runs. */
class ReferenceJsonToActionTest {
    /**
     * Native takes three type names, "unknown" among them, so such entries decode instead of
     * failing.
     */
    private val moshi = Moshi.Builder().also { builder ->
        AdapterRegistry()
            .registerSubtype(ApiReference.Native::class.java, listOf("articleReference", "plusPageReference", "unknown"), listOf(ApiReference::class), ApiReferenceNativeAdapterFactory)
            .registerSubtype(ApiReference.Web::class.java, listOf("webReference"), listOf(ApiReference::class), ApiReferenceWebAdapterFactory)
            .registerSubtype(ApiReference.MailTo::class.java, listOf("mailToReference"), listOf(ApiReference::class), MailToAdapterFactory)
            .configure(builder)
    }.build()
    private val adapter: JsonAdapter<List<ApiReference>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ApiReference::class.java))

    @Test
    fun eachReferenceTypeLeadsToItsAction() {
        val refs = adapter.fromJson(
            """[{"type":"articleReference","id":"a1"},{"type":"plusPageReference","id":"plus"},
               {"type":"webReference","href":"https://example.org/x","isTrusted":true},
               {"type":"mailToReference","href":"mailto:desk@example.org?subject=Hi"},
               {"type":"unknown","id":"u"}]"""
        )!!
        // toNavigationAction may give null, as the last entry shows.
        val actions = refs.map { it.toReference().toNavigationAction() }
        // articleReference becomes OpenUrl with the id as given. plusPageReference becomes Logout.
        // webReference becomes a share link keeping its href and the trusted flag. A mailto href
        // becomes OpenLink. "unknown" gives no action.
        assertEquals(OpenUrl("a1"), actions[0])
        assertEquals(Logout, actions[1])
        assertEquals(ShareLink("https://example.org/x", true, null, true, null), actions[2])
        assertEquals(OpenLink("mailto:desk@example.org?subject=Hi"), actions[3])
        assertNull(actions[4])
    }

    @Test
    fun unregisteredTypeWithoutFallbackIsRejected() {
        // A type that no registration names makes decoding throw. Only some Exception is required,
        // not a particular class.
        assertThrows(Exception::class.java) { adapter.fromJson("""[{"type":"podcastReference","id":"p"}]""") }
    }
}
