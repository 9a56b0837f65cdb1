// Stand-in for the app's backend: serves the data files beside this one on the loopback address.
package backend

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * Answers GET servers, flags, settings, json and adconfig with the file of that name plus ".json"
 * in stubs/backend, read on each request relative to the working directory (the repository
 * root, where `mvn test` runs), without the leading "//" note lines and with `{backend}` replaced
 * by this server's base URL; GET flags/NAME.png answers with that picture in stubs/backend/flags.
 * Anything else is 404.
 */
class BackendServer(private val port: Int = 0) {
    private val dir = File("stubs/backend")
    private var server: HttpServer? = null
    private var base = ""

    /** Starts listening and returns the base URL, e.g. "http://127.0.0.1:PORT/". */
    fun start(): String {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path.removePrefix("/")
            val get = exchange.requestMethod == "GET"
            val flag = get && FLAG.matches(path)
            val body = when {
                flag -> File(dir, path).takeIf { it.isFile }?.readBytes()
                get && path in PATHS -> read(path)
                else -> null
            }
            exchange.responseHeaders.add("Content-Type", if (flag) "image/png" else "application/json")
            exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            exchange.responseBody.use { if (body != null) it.write(body) }
        }
        server.start()
        this.server = server
        base = "http://${server.address.address.hostAddress}:${server.address.port}/"
        return base
    }

    private fun read(path: String): ByteArray = File(dir, "$path.json").readLines()
        .dropWhile { it.startsWith("//") }.joinToString("\n").replace("{backend}", base).toByteArray()

    fun stop() {
        server?.stop(0)
        server = null
    }

    private companion object {
        val PATHS = setOf("servers", "flags", "settings", "json", "adconfig")
        val FLAG = Regex("flags/\\w+\\.png")
    }
}
