// Stand-in for the licence client library: asks a licence server over TCP for its verdict on a token.
package pku.yim.license

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.InetSocketAddress
import java.net.Socket

interface PluginProxy {
    fun getDataFolder(): File
    fun info(info: String?)
    fun disablePlugin()
    fun getResource(path: String?): InputStream
    fun isPrimaryThread(): Boolean
}

enum class Response {
    BUSY, SOCKET_ERROR_CONNECT, SOCKET_ERROR_SEND, SOCKET_ERROR_RECEIVE, ACCEPT, WRONG_INFO, WRONG_KEY, WRONG_ADDRESS,
    BUKKIT_PORT_UNAVAILABLE, SOCKET_ERROR_INIT, SOCKET_ERROR_WSA, RESOURCE_ERROR_UNCOMPRESS, RESOURCE_ERROR_SAVING,
    ENTRY_CLASS_NOT_FOUND, ENTRY_POINT_NOT_FOUND, ENTRY_POINT_EXCEPTION,
    /** An answer that this client does not know. */
    UNKNOWN
}

class MagicLicense(val plugin: PluginProxy) {

    /** Sends the plugin id, version and token a line each, and reads back the name of the server's [Response]. */
    fun authenticate(ip: String, port: Int, pluginId: String, pluginVersion: String, token: String): Response {
        Socket().use { socket ->
            try {
                socket.connect(InetSocketAddress(ip, port), 5000)
                socket.soTimeout = 5000
            } catch (ex: IOException) {
                return Response.SOCKET_ERROR_CONNECT
            }
            try {
                socket.getOutputStream().write("$pluginId\n$pluginVersion\n$token\n".toByteArray())
            } catch (ex: IOException) {
                return Response.SOCKET_ERROR_SEND
            }
            val answer = try {
                socket.getInputStream().bufferedReader().readLine()
            } catch (ex: IOException) {
                null
            } ?: return Response.SOCKET_ERROR_RECEIVE
            return Response.entries.firstOrNull { it.name == answer } ?: Response.UNKNOWN
        }
    }
}
