package me.solveria.magiclicenseboot

import java.net.ServerSocket
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import licenseserver.LicenseServer
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import taboolib.common.platform.startPlugin

class LicenseTest {

    class TestLicense : License() {
        /**
         * One tick, which the stub submit turns into 50 ms between retries.
         */
        override val retryPeriod = 1L
        val refusals = LinkedBlockingQueue<AuthenticateResult>()
        val retries = LinkedBlockingQueue<AuthenticateResult>()
        override fun unauthenticated(response: AuthenticateResult) { refusals += response }
        override fun retry(response: AuthenticateResult) { retries += response }
    }

    init {
        startPlugin("Test", "1.0")
    }

    /**
     * Binds a free port and closes it at once, so connecting there gives SOCKET_ERROR_CONNECT.
     */
    private val deadPort = ServerSocket(0).use { it.localPort }

    @Test
    fun `a refusal is final`() = LicenseServer().use { server ->
        val license = TestLicense()
        val future = license.authenticate("127.0.0.1", server.port, "token")
        assertSame(AuthenticateResult.WrongKey, license.refusals.poll(5, TimeUnit.SECONDS))
        // About six retry periods, long enough for a repeated refusal to show up.
        Thread.sleep(300)
        assertEquals(0, license.refusals.size)
        assertFalse(license.isAuthenticated)
        assertFalse(future.isDone)
    }

    @Test
    fun `a failed connection is retried until a newer call replaces it`() = LicenseServer().use { server ->
        val license = TestLicense()
        license.authenticate("127.0.0.1", deadPort, "token")
        repeat(2) { assertSame(AuthenticateResult.SocketErrorConnect, license.retries.poll(5, TimeUnit.SECONDS)) }
        license.authenticate("127.0.0.1", server.port, "token")
        assertSame(AuthenticateResult.WrongKey, license.refusals.poll(5, TimeUnit.SECONDS))
        license.retries.clear()
        // Retries left from the replaced call would land in the cleared queue here.
        Thread.sleep(300)
        assertEquals(0, license.retries.size)
    }
}
