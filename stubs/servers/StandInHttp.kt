// Shared plumbing of the loopback stand-in servers (stubs/servers): a JDK HttpServer on 127.0.0.1 and JSON helpers.
package servers

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

/** An answer of a stand-in: status, body bytes and content type. */
class Reply(val status: Int, val body: ByteArray, val contentType: String = "application/json; charset=utf-8", val headers: Map<String, String> = emptyMap()) {
    companion object {
        private val gson = Gson()
        fun json(status: Int, value: Any?): Reply = Reply(status, gson.toJson(value).toByteArray())
    }
}

/** One request as the stand-ins see it: method, path segments, query and body. */
class Call(val exchange: HttpExchange) {
    val method: String = exchange.requestMethod
    val segments: List<String> = exchange.requestURI.rawPath.split('/').filter { it.isNotEmpty() }
        .map { URLDecoder.decode(it, "UTF-8") }
    val query: Map<String, String> = (exchange.requestURI.rawQuery ?: "").split('&').filter { it.contains('=') }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
    val bodyText: String by lazy { exchange.requestBody.readBytes().toString(Charsets.UTF_8) }
    fun bodyJson(): JsonObject = JsonParser.parseString(bodyText.ifBlank { "{}" }).asJsonObject
    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    /** The segments after the first one named [marker], or null when the path has no such segment. */
    fun after(marker: String): List<String>? {
        val i = segments.indexOf(marker)
        return if (i < 0) null else segments.drop(i + 1)
    }
}

/** A loopback HTTP server routing each request to the first stand-in that answers it. */
class StandInHttp(port: Int = 0) {
    private val handlers = mutableListOf<(Call) -> Reply?>()
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val port: Int get() = server.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    fun route(handler: (Call) -> Reply?): StandInHttp = apply { handlers += handler }

    fun start(): StandInHttp = apply {
        server.createContext("/") { exchange ->
            val reply = try {
                val call = Call(exchange)
                handlers.firstNotNullOfOrNull { it(call) } ?: Reply.json(404, mapOf("error" to "not found"))
            } catch (e: Exception) {
                Reply.json(400, mapOf("error" to (e.message ?: e.toString())))
            }
            exchange.responseHeaders.add("Content-Type", reply.contentType)
            reply.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
            if (exchange.requestMethod == "HEAD") {
                exchange.sendResponseHeaders(reply.status, -1)
            } else {
                exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
                exchange.responseBody.use { it.write(reply.body) }
            }
            exchange.close()
        }
        server.executor = java.util.concurrent.Executors.newCachedThreadPool()
        server.start()
    }

    fun stop() = server.stop(0)
}
