/*
 * Tests LicensePlugin's helpers: info prints to standard output with & colour codes turned into
 * section signs, and getResource opens a classpath resource or throws IllegalStateException naming
 * the missing path.
 */
package me.solveria.magiclicenseboot

import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class LicensePluginTest {

    @Test
    fun `info turns colour codes into section signs`() {
        val out = ByteArrayOutputStream()
        val console = System.out
        // Captures System.out with autoflush; the finally restores it even if info throws.
        System.setOut(PrintStream(out, true))
        try {
            LicensePlugin().info("&aok")
        } finally {
            System.setOut(console)
        }
        assertEquals("§aok", out.toString().trim())
    }

    @Test
    fun `getResource finds a resource or names the missing path`() {
        LicensePlugin().getResource("me/solveria/magiclicenseboot/License.class").use { assertTrue(it.read() >= 0) }
        val ex = assertThrows(IllegalStateException::class.java) { LicensePlugin().getResource("missing.txt") }
        assertTrue(ex.message!!.contains("Resource not found: missing.txt"))
    }
}
