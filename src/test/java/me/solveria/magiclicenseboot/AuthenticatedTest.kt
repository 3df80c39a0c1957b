/*
 * Tests how AnnotationLoader runs @Authenticated methods. Methods seen when startPlugin passes
 * classes through the visitors are held until callAuthenticated runs them, and a class woken
 * afterwards with awake has its method run straight away. apply registers an instance whose class
 * implements an @Authentication interface in the awoken map under both names and runs its marked
 * methods on it. The shared ran list records what ran.
 */
package me.solveria.magiclicenseboot

import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import taboolib.common.platform.PlatformFactory
import taboolib.common.platform.startPlugin

val ran = ArrayList<String>()

@Authenticated
fun topLevel() { ran += "static" }

object Marked {
    /**
     * Throws when run, yet the first test still expects the others to run, so one failing method
     * must not stop the rest.
     */
    @Authenticated
    fun fails(): Unit = error("fails")

    @Authenticated
    fun marked() { ran += "object" }

    fun unmarked() { ran += "unmarked" }
}

object Late {
    @Authenticated
    fun late() { ran += "late" }
}

/**
 * Inherited implements this only through Base.
 */
@Authentication
interface Feature

open class Base : Feature

class Direct : Feature {
    @Authenticated
    fun run() { ran += "direct" }
}

class Inherited : Base() {
    var ranOn: Any? = null

    @Authenticated
    fun run() { ranOn = this }
}

class AuthenticatedTest {

    @Test
    fun `marked methods wait for the check, then run`() {
        // The called flag and ran are shared with the other test, so both are reset first.
        AnnotationLoader.called = false
        ran.clear()
        startPlugin("Test", "1.0", AnnotationLoader::class.java, Marked::class.java, Class.forName("me.solveria.magiclicenseboot.AuthenticatedTestKt"))
        assertEquals(listOf<String>(), ran)
        AnnotationLoader.callAuthenticated()
        // Sorted because the two run in no fixed order.
        assertEquals(listOf("object", "static"), ran.sorted())
        awake<Late>()
        assertEquals("late", ran.last())
    }

    @Test
    fun `apply registers implementations of marked interfaces`() {
        startPlugin("Test", "1.0", AnnotationLoader::class.java)
        AnnotationLoader.callAuthenticated()
        apply(Direct())
        assertEquals("direct", ran.last())
        val impl = Inherited()
        apply(impl, Marked)
        assertSame(impl, PlatformFactory.awokenMap[Feature::class.java.name])
        assertSame(impl, PlatformFactory.awokenMap[Inherited::class.java.name])
        assertSame(impl, impl.ranOn)
        // Marked implements no @Authentication interface, so apply leaves it unregistered.
        assertNull(PlatformFactory.awokenMap[Marked::class.java.name])
    }
}
