/*
 * Checks how AuthenticateResult.fromMagic maps each client Response: BUSY and the SOCKET_ERROR
 * answers are marked for retry, and an unrecognised answer becomes Unknown with the response name
 * kept.
 */
package me.solveria.magiclicenseboot

import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import pku.yim.license.Response

class AuthenticateResultTest {

    @Test
    fun `only busy and socket answers are retried`() {
        Response.entries.forEach {
            assertEquals(it == Response.BUSY || it.name.startsWith("SOCKET_ERROR"), AuthenticateResult.fromMagic(it).retry, it.name)
        }
    }

    @Test
    fun `an unknown answer keeps its text`() {
        val result = AuthenticateResult.fromMagic(Response.UNKNOWN)
        assertTrue(result is AuthenticateResult.Unknown)
        assertTrue(result.message.endsWith("UNKNOWN"))
        // A result's text ends with its own name in parentheses.
        assertTrue(AuthenticateResult.WrongKey.toString().endsWith(" (WrongKey)"))
    }
}
