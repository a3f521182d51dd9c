// Stands in for the app's content API (config, pages, articles, search, push, subscription), its
// OpenID sign-in server and the trackers' endpoints: a local server on a free loopback port that
// serves the JSON files in stubs/server/data and does each endpoint's work from the request.
package newsapp.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import okio.Buffer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Base64
import java.util.Collections
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.zip.GZIPInputStream

@Suppress("UNCHECKED_CAST")
class ContentServer(private val dataDir: File = File(System.getProperty("newsapp.server.data", "stubs/server/data"))) {

    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** Purchase tokens the billing side reported (POST billing/report or [reportPurchase]). */
    val reportedPurchases: MutableSet<String> = HashSet()
    /** Subscription tokens issued for an active subscription. */
    val subscriptionTokens: MutableSet<String> = HashSet()
    /** Channel ids of each registered device (POST service/push/register). */
    val pushRegistrations: MutableMap<String, List<Any?>> = Collections.synchronizedMap(LinkedHashMap())
    /** The readArticleIds the last request of each feed sent (POST page/brandplus: "brandPlus", article/mybrand: "myBrand"). */
    val readIdsReceived: MutableMap<String, Set<Any?>> = Collections.synchronizedMap(HashMap())
    /** What the tracking endpoints received: path, query and body. */
    val trackingEvents: MutableList<Map<String, Any?>> = CopyOnWriteArrayList()
    /** A test's minimum Android app version for the config (minAppVersion.android); null serves config.json's. */
    var minAppVersionAndroid: String? = null
    private val codes = HashMap<String, String>()
    /** Live access and refresh tokens, each with its sign-in session (the id token's "sid"). */
    private val tokens = HashMap<String, String>()
    /** The client id of each sign-in session, for the id token's audience. */
    private val clients = HashMap<String, String>()

    val baseUrl: String get() = "http://${http.address.address.hostAddress}:${http.address.port}"

    fun start(): ContentServer = apply {
        http.executor = Executors.newFixedThreadPool(4)
        http.createContext("/") { ex -> synchronized(this) { handle(ex) } }
        http.createContext("/audio/") { ex -> streamSilence(ex, 60) }
        http.start()
    }

    fun stop() = http.stop(0)

    fun reportPurchase(purchaseToken: String) = synchronized(this) { reportedPurchases.add(purchaseToken) }

    private class Reply(val code: Int, val body: Any? = null, val location: String? = null)

    private fun handle(ex: HttpExchange) {
        val reply = try {
            route(ex.requestMethod, ex.requestURI.rawPath, query(ex.requestURI.rawQuery), ex)
        } catch (e: Exception) {
            Reply(400, mapOf("error" to "bad_request", "message" to (e.message ?: e.toString())))
        }
        val bytes = reply.body?.let { toJson(it).toByteArray() } ?: ByteArray(0)
        reply.location?.let { ex.responseHeaders.add("Location", it) }
        if (reply.body != null) ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(reply.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
        ex.close()
    }

    // Content routes match the end of the path, so any base path (tenant, API version) may come first.
    private fun route(method: String, path: String, q: Map<String, String>, ex: HttpExchange): Reply {
        val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        fun m(re: String) = Regex("(?:^|.*/)$re/?$").matchEntire(path)
        m("tracking/(.+)")?.let {
            trackingEvents.add(mapOf("path" to it.groupValues[1], "method" to method, "query" to q, "body" to body))
            return Reply(204)
        }
        // IVW (events3): the config download answers the IVW config; tx.io sends "ae" = Base64 of the gzipped events.
        if (m("appcfg.php") != null) {
            trackingEvents.add(mapOf("path" to "appcfg.php", "method" to method, "query" to q, "body" to body))
            return Reply(200, file("ivw-config.json"))
        }
        if (m("tx.io") != null) {
            val events = GZIPInputStream(Base64.getDecoder().decode(form(body)["ae"] ?: "").inputStream()).readBytes().toString(Charsets.UTF_8)
            trackingEvents.add(mapOf("path" to "tx.io", "method" to method, "query" to q, "body" to json.fromJson(events)))
            return Reply(200, mapOf("status" to emptyList<String>()))
        }
        m("openid-connect/(auth|token|logout|revoke)")?.let { return openId(it.groupValues[1], q + form(body)) }
        m("billing/report")?.let {
            val token = (json.fromJson(body) as Map<String, Any?>)["purchaseToken"] as String
            reportedPurchases.add(token)
            return Reply(204)
        }
        if (m("recorded") != null) return Reply(200, mapOf("tracking" to trackingEvents, "push" to pushRegistrations))
        if (m("service/config/app") != null) return Reply(200, (file("config.json") as Map<String, Any?>)
            .let { c -> minAppVersionAndroid?.let { c + ("minAppVersion" to mapOf("android" to it)) } ?: c })
        if (m("service/config/push") != null) return Reply(200, file("push.json"))
        if (m("service/push/register") != null) {
            val req = json.fromJson(body) as Map<String, Any?>
            pushRegistrations[req["deviceId"] as String] = req["channelIds"] as List<Any?>
            return Reply(204)
        }
        if (m("service/sso/token/subscription") != null) return subscription(json.fromJson(body) as Map<String, Any?>)
        if (m("page/home") != null) return Reply(200, expand(file("home.json")))
        if (m("page/newsticker") != null) return paginated("newsTicker", emptySet())
        if (m("page/brandplus") != null) return paginated("brandPlus", readIds(body))
        if (m("article/mybrand") != null) return paginated("myBrand", readIds(body))
        if (m("article/search") != null) {
            val words = (q["query"] ?: "").lowercase().split(" ").filter { it.isNotBlank() }
            val hits = articles().filter { a -> words.isNotEmpty() && words.all { text(a).lowercase().contains(it) } }
            return Reply(200, mapOf("type" to "searchResult", "content" to hits.map { teaser(it, "teaser", "medium") }))
        }
        m("article/([^/]+)/recommendations")?.let { r ->
            val article = articles().find { it["id"] == r.groupValues[1] } ?: return notFound()
            val read = readIds(body) + article["id"]
            val same = articles().filter { it["department"] == article["department"] && it["id"] !in read }
            return Reply(200, mapOf("content" to same.map { teaser(it, "teaser", "small") }))
        }
        m("article/([^/]+)")?.let { r ->
            val article = articles().find { it["id"] == r.groupValues[1] } ?: return notFound()
            return Reply(200, gate(article, ex.requestHeaders.getFirst("X-Subscription-Token")))
        }
        m("page/([^/]+)")?.let { r ->
            val page = (file("pages.json") as Map<String, Any?>)[r.groupValues[1]] ?: return notFound()
            return Reply(200, expand(page))
        }
        return notFound()
    }

    private fun notFound() = Reply(404, mapOf("error" to "not_found", "message" to mapOf("text" to "Not found")))

    /** A premium article keeps its header; its other blocks give way to the offer page without a valid token. */
    private fun gate(article: Map<String, Any?>, token: String?): Map<String, Any?> {
        val served = article - "premium" - "offerPage"
        if (article["premium"] != true || token in subscriptionTokens) return served
        val header = (article["content"] as List<Map<String, Any?>>).filter { it["type"] == "header" }
        return served + ("content" to header + (article["offerPage"] as Map<String, Any?>))
    }

    /** Paid only when one of the purchases sent is a purchase the billing side reported; the user is the access token's. */
    private fun subscription(req: Map<String, Any?>): Reply {
        val user = tokens[req["accessToken"]]?.let { account() }
        val purchases = (req["iapList"] as Map<String, Any?>?)?.get("purchases") as Map<String, Any?>?
        val items = listOf("subs", "inapp").flatMap { (purchases?.get(it) as List<Map<String, Any?>>?).orEmpty() }
        val paid = items.filter { it["purchaseToken"] in reportedPurchases }
        val token = if (paid.isEmpty()) null else UUID.randomUUID().toString().also { subscriptionTokens.add(it) }
        return Reply(200, mapOf(
            "subscriptionToken" to token,
            "subscriptionInformation" to mapOf(
                "userId" to user?.get("userId"), "userEmail" to user?.get("email"),
                "lastSubscription" to paid.lastOrNull()?.get("sku"),
                "hasActiveSubscription" to paid.isNotEmpty(),
                "activeSubscriptions" to paid.map { mapOf("appStoreProductId" to it["sku"]) },
            ),
        ))
    }

    private fun openId(step: String, p: Map<String, String>): Reply = when (step) {
        "auth" -> {
            val code = UUID.randomUUID().toString()
            codes[code] = p["client_id"] ?: ""
            val sep = if (p.getValue("redirect_uri").contains('?')) "&" else "?"
            Reply(302, location = p["redirect_uri"] + sep + "code=$code" + (p["state"]?.let { "&state=$it" } ?: ""))
        }
        "token" -> {
            // The client comes with the code (client_secret_basic sends no client_id in the body).
            val sid = when (p["grant_type"]) {
                "authorization_code" -> codes.remove(p["code"])?.let { client -> UUID.randomUUID().toString().also { clients[it] = p["client_id"] ?: client } }
                "refresh_token" -> tokens.remove(p["refresh_token"])
                else -> null
            }
            if (sid == null) Reply(400, mapOf("error" to "invalid_grant"))
            else {
                val access = UUID.randomUUID().toString(); val refresh = UUID.randomUUID().toString()
                tokens[access] = sid; tokens[refresh] = sid
                Reply(200, mapOf("access_token" to access, "refresh_token" to refresh, "token_type" to "Bearer",
                    "expires_in" to 3600, "id_token" to idToken(clients[sid] ?: "", sid, p["nonce"])))
            }
        }
        else -> { // logout (ends the session of the id token hint) / revoke (one token)
            val sid = p["id_token_hint"]?.let { sessionOf(it) } ?: tokens[p["token"] ?: p["refresh_token"]]
            tokens.values.removeAll { it == sid }
            p["post_logout_redirect_uri"]?.let { Reply(302, location = it) } ?: Reply(200, emptyMap<String, Any>())
        }
    }

    private fun sessionOf(idToken: String): String? =
        (json.fromJson(String(Base64.getUrlDecoder().decode(idToken.split(".")[1]))) as Map<String, Any?>)["sid"] as String?

    private fun idToken(client: String, sid: String, nonce: String?): String {
        val now = System.currentTimeMillis() / 1000
        val claims = mapOf("iss" to "$baseUrl/auth/realms/sb", "sub" to account()["userId"], "aud" to client,
            "iat" to now, "exp" to now + 3600, "sid" to sid) + (nonce?.let { mapOf("nonce" to it) } ?: emptyMap())
        val enc = Base64.getUrlEncoder().withoutPadding()
        return enc.encodeToString("""{"alg":"none"}""".toByteArray()) + "." + enc.encodeToString(toJson(claims).toByteArray()) + "."
    }

    private fun paginated(type: String, read: Set<Any?>): Reply {
        readIdsReceived[type] = read
        val ids = ((file("feeds.json") as Map<String, Any?>)[type] as List<String>).filter { it !in read }
        val kind = if (type == "newsTicker") "newsTickerTeaser" else "teaser"
        val byId = articles().associateBy { it["id"] }
        return Reply(200, mapOf("type" to type, "content" to ids.mapNotNull { byId[it] }.map { teaser(it, kind, "medium") }))
    }

    private fun readIds(body: String): Set<Any?> =
        ((json.fromJson(body.ifBlank { "{}" }) as Map<String, Any?>)["readArticleIds"] as List<Any?>?).orEmpty().toSet()

    /** {"type":"teaser","article":"id","size":"large"} in page files stands for that article's teaser. */
    private fun expand(node: Any?): Any? = when (node) {
        is Map<*, *> -> if (node.containsKey("article")) {
            val a = articles().find { it["id"] == node["article"] } ?: error("unknown article ${node["article"]}")
            teaser(a, node["type"] as String, node["size"] as String? ?: "medium")
        } else node.mapValues { expand(it.value) }
        is List<*> -> node.map { expand(it) }
        else -> node
    }

    private fun teaser(a: Map<String, Any?>, type: String, size: String): Map<String, Any?> {
        val b = a["bookmark"] as Map<String, Any?>
        val header = (a["content"] as List<Map<String, Any?>>).firstOrNull { it["type"] == "header" }
        val date = (header?.get("content") as List<Map<String, Any?>>?)?.firstOrNull { it["type"] == "publicationDateTime" }
        return mapOf("type" to type, "reference" to b["reference"], "size" to size, "publicationDateTime" to date?.get("date"),
            "byline" to b["byline"], "headline" to b["headline"], "kicker" to b["kicker"], "labels" to null,
            "leadImage" to b["leadImage"], "source" to null, "summary" to null, "tracking" to a["tracking"], "bookmark" to b)
    }

    /** All strings of the article's own text (offer page left out). */
    private fun text(node: Any?): String = when (node) {
        is Map<*, *> -> node.filterKeys { it != "offerPage" && it != "reference" }.values.joinToString(" ") { text(it) }
        is List<*> -> node.joinToString(" ") { text(it) }
        is String -> node
        else -> ""
    }

    /**
     * The audio of the pages' podcast blocks (audio/NAME.wav): [seconds] of silence as a WAV file (PCM, 16-bit
     * mono, 8 kHz), sent at the pace it plays, as a stream is; outside the lock, so other requests go on meanwhile.
     */
    private fun streamSilence(ex: HttpExchange, seconds: Int) {
        val size = 8000 * 2 * seconds
        ex.responseHeaders.add("Content-Type", "audio/wav")
        ex.sendResponseHeaders(200, 44L + size)
        ex.responseBody.use { out ->
            out.write(ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".toByteArray()).putInt(36 + size)
                .put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
                .put("data".toByteArray()).putInt(size).array())
            repeat(seconds * 10) { out.write(ByteArray(1600)); out.flush(); Thread.sleep(100) }
        }
    }

    private fun articles() = file("articles.json") as List<Map<String, Any?>>

    /** The account that every sign-in here signs in (the browser's form is the host's part): the first of accounts.json. */
    private fun account() = (file("accounts.json") as List<Map<String, Any?>>).first()

    private fun file(name: String): Any? = json.fromJson(File(dataDir, name).readText().replace("{{BASE_URL}}", baseUrl))

    // Moshi reads every number as a double: whole ones go out as integers again.
    private fun toJson(value: Any?): String {
        val buffer = Buffer()
        JsonWriter.of(buffer).use { w -> w.serializeNulls = true; write(w, value) }
        return buffer.readUtf8()
    }

    private fun write(w: JsonWriter, v: Any?) {
        when (v) {
            null -> w.nullValue()
            is Map<*, *> -> { w.beginObject(); v.forEach { (k, x) -> w.name(k.toString()); write(w, x) }; w.endObject() }
            is List<*> -> { w.beginArray(); v.forEach { write(w, it) }; w.endArray() }
            is Double -> if (v % 1.0 == 0.0) w.value(v.toLong()) else w.value(v)
            is Number -> w.value(v)
            is Boolean -> w.value(v)
            else -> w.value(v.toString())
        }
    }

    private fun query(raw: String?): Map<String, String> = form(raw ?: "")

    private fun form(raw: String): Map<String, String> = if (raw.isBlank() || raw.trimStart().startsWith("{")) emptyMap()
        else raw.split("&").filter { it.isNotEmpty() }.associate {
            val kv = it.split("=", limit = 2)
            URLDecoder.decode(kv[0], "UTF-8") to URLDecoder.decode(kv.getOrElse(1) { "" }, "UTF-8")
        }

    companion object {
        /** Starts the server and prints its address: pass it to the app as -Dnewsapp.baseUrl=... */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = ContentServer().start()
            println("Content stand-in listening on ${server.baseUrl} (data: ${server.dataDir.absolutePath})")
            println("Start the app with -Dnewsapp.baseUrl=${server.baseUrl}")
            Thread.currentThread().join()
        }
    }
}
