// Stand-in for the licence server: listens on a loopback port and refuses every request with WRONG_KEY.
// It holds no key and never accepts.
package licenseserver

import java.io.Closeable
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread

/** Port 0 takes any free port; [port] and the start-up line say which. */
class LicenseServer(port: Int = 0) : Closeable {

    private val server = ServerSocket(port, 50, InetAddress.getLoopbackAddress())

    val port get() = server.localPort

    init {
        println("Licence server stand-in listening on ${server.localSocketAddress}")
        thread(isDaemon = true) {
            while (!server.isClosed) runCatching {
                server.accept().use { socket ->
                    val reader = socket.getInputStream().bufferedReader()
                    repeat(3) { reader.readLine() }
                    socket.getOutputStream().write("WRONG_KEY\n".toByteArray())
                }
            }
        }
    }

    override fun close() = server.close()
}
