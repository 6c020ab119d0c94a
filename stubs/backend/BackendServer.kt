// Stand-in for the app's backend (the hosts Constants.BASE_URL names), for runs on this machine.
// A small HTTP server on 127.0.0.1 that answers in the app's envelope {code, message, data}.
// Endpoints are registered by path; state lives in memory for the life of the server.
package backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

class BackendServer {

    /** One request as an endpoint sees it: its JSON body (if any), its headers, its body text and bytes. */
    class Request(val path: String, val body: JsonElement?, val headers: Map<String, String>, val text: String = "",
                  val bytes: ByteArray = ByteArray(0))

    /**
     * What an endpoint answers: the envelope's code, message and data, and extra headers; or, with
     * bytes, those bytes as they are (a file), typed by a Content-Type in headers.
     */
    class Reply(val code: Int = 0, val message: String = "success", val data: Any? = null,
                val headers: Map<String, String> = emptyMap(), val bytes: ByteArray? = null)

    private val gson = Gson()

    /** Accounts and tokens shared by every endpoint. */
    val accounts = Accounts()
    private val routes = mutableMapOf<String, (Request) -> Reply>()
    private val streams = mutableMapOf<String, (Request, (String) -> Unit) -> Unit>()
    private var server: HttpServer? = null

    /** The URL the app's BASE_URL setting takes, ending in "/". */
    val baseUrl: String
        get() = "http://127.0.0.1:${server?.address?.port ?: error("not started")}/"

    /**
     * A path whose last segment is "*" answers every path under it; the handler reads the rest
     * from req.path.
     */
    fun route(path: String, handler: (Request) -> Reply) {
        routes[path.trim('/')] = handler
    }

    /** A server-sent-events endpoint: each emit(data) goes out at once as one `data:` event. */
    fun stream(path: String, handler: (Request, emit: (String) -> Unit) -> Unit) {
        streams[path.trim('/')] = handler
    }

    fun start(port: Int = 0): BackendServer {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        http.createContext("/") { exchange -> handle(exchange) }
        http.start()
        server = http
        return this
    }

    /** Each part of the app's backend adds its endpoints here. */
    fun registerAppEndpoints() {
        accountEndpoints()
        personaEndpoints()
        vipEndpoints()
        configEndpoints()
        mineEndpoints()
        aiEndpoints()
        homeEndpoints()
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        exchange.use {
            val path = it.requestURI.path.trim('/')
            val raw = it.requestBody.readBytes()
            val text = raw.toString(Charsets.UTF_8)
            val body = if (text.isBlank()) null else runCatching { JsonParser.parseString(text) }.getOrNull()
            val headers = it.requestHeaders.entries.associate { (k, v) -> k.lowercase() to v.joinToString(",") }
            val streamer = streams[path]
            if (streamer != null) {
                it.responseHeaders.add("Content-Type", "text/event-stream; charset=utf-8")
                it.sendResponseHeaders(200, 0)
                val out = it.responseBody
                streamer(Request(path, body, headers, text, raw)) { data ->
                    out.write("data: $data\n\n".toByteArray(Charsets.UTF_8))
                    out.flush()
                }
                return
            }
            val handler = routes[path] ?: routes.entries
                .firstOrNull { (key, _) -> key.endsWith("/*") && path.startsWith(key.dropLast(1)) }?.value
            val (status, reply) = if (handler == null) {
                404 to Reply(404, "no such endpoint: $path")
            } else {
                200 to handler(Request(path, body, headers, text, raw))
            }
            val bytes = reply.bytes ?: gson.toJson(mapOf("code" to reply.code, "message" to reply.message, "data" to reply.data))
                .toByteArray(Charsets.UTF_8)
            if (reply.bytes == null) it.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            reply.headers.forEach { (k, v) -> it.responseHeaders.add(k, v) }
            it.sendResponseHeaders(status, bytes.size.toLong())
            it.responseBody.write(bytes)
        }
    }

    companion object {
        /**
         * Starts a server with the app's endpoints and its skin list, and points the app's
         * BASE_URL setting at it.
         */
        fun startForApp(): BackendServer = BackendServer().also { it.registerAppEndpoints() }.start().also {
            it.publishSkins()
            System.setProperty("app.base.url", it.baseUrl)
        }
    }
}
