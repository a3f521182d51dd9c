/*
 * Talks plain HTTP to a ContentServer that is started for each test and stopped in @After, with no
 * Android runtime involved. call puts every path under "/tenant/v1/", turns a given body into a
 * POST, and returns the status code with the body text. The tests cover 404 for unknown ids,
 * search by query, read ids left out of the brandplus page, and a premium article that opens only
 * after a reported purchase and with the token returned for it.
 */
package de.schwabo.newsapp.server

import newsapp.server.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.HttpURLConnection
import java.net.URL

class ContentServerTest {

    /**
     * A field initializer, so each test's new instance starts its own server.
     */
    private val server = ContentServer().start()

    @After
    fun stop() = server.stop()

    private fun call(path: String, body: String? = null, headers: Map<String, String> = emptyMap()): Pair<Int, String> {
        val c = URL(server.baseUrl + "/tenant/v1/" + path).openConnection() as HttpURLConnection
        headers.forEach { (k, v) -> c.setRequestProperty(k, v) }
        if (body != null) {
            // Without a body the request stays a GET; doOutput must be set before the output
            // stream is opened.
            c.requestMethod = "POST"; c.doOutput = true
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        // For status 400 and above HttpURLConnection throws from inputStream, so the body is read
        // from errorStream instead; a null stream gives an empty string.
        val stream = if (c.responseCode < 400) c.inputStream else c.errorStream
        return c.responseCode to (stream?.bufferedReader()?.readText() ?: "")
    }

    @Test
    fun unknownIdsAreNotFound() {
        assertEquals(404, call("article/nope").first)
        assertEquals(404, call("page/nope").first)
        // A known page id returns 200, so the 404s above come from the ids and not from the paths.
        assertEquals(200, call("page/dep-sport").first)
    }

    @Test
    fun searchFiltersByQuery() {
        val hits = call("article/search?query=radrennen").second
        // Ids are matched with their quotes, so "a1" cannot match inside a longer id such as
        // "a10".
        assertTrue(hits.contains("\"a8\""))
        assertFalse(hits.contains("\"a1\""))
    }

    @Test
    fun brandPlusLeavesOutReadIds() {
        val all = call("page/brandplus", """{"appOrigin":"android_app","readArticleIds":[],"pseudoId":null}""").second
        // Same request as above except for readArticleIds, so the missing a7 can only come from
        // that list.
        val unread = call("page/brandplus", """{"appOrigin":"android_app","readArticleIds":["a7"],"pseudoId":null}""").second
        assertTrue(all.contains("\"a7\""))
        assertFalse(unread.contains("\"a7\""))
    }

    @Test
    fun premiumArticleNeedsTokenOfReportedPurchase() {
        val purchase = """{"appOrigin":"android_app","iapList":{"packageName":"p","purchases":{"inapp":[],"subs":[{"sku":"plus","purchaseToken":"t1"}]}}}"""
        // Before reportPurchase, token t1 gives no active subscription, and a7 fetched without a
        // token carries an offerPage.
        assertTrue(call("service/sso/token/subscription", purchase).second.contains("\"hasActiveSubscription\":false"))
        assertTrue(call("article/a7").second.contains("offerPage"))

        server.reportPurchase("t1")
        val paid = call("service/sso/token/subscription", purchase).second
        assertTrue(paid.contains("\"hasActiveSubscription\":true"))
        // Takes the subscriptionToken value from the JSON text; !! fails the test if the field is
        // missing.
        val token = Regex("\"subscriptionToken\":\"([^\"]+)\"").find(paid)!!.groupValues[1]
        // With the token in the X-Subscription-Token header, a7 returns the article text instead
        // of the offer page.
        val article = call("article/a7", headers = mapOf("X-Subscription-Token" to token)).second
        assertFalse(article.contains("offerPage"))
        assertTrue(article.contains("Schulden"))
    }
}
