/*
 * Registers each given object in PlatformFactory.awokenMap under its marked interface's name and
 * its own class name, then runs TabooLib injection on its class.
 */
package me.solveria.magiclicenseboot

import taboolib.common.io.inject
import taboolib.common.platform.PlatformFactory

fun apply(vararg impls: Any) {
    impls.forEach { impl ->
        val marked = findAuthentication(impl)
        if (marked != null) {
            PlatformFactory.awokenMap[marked.name] = impl
            PlatformFactory.awokenMap[impl.javaClass.name] = impl
        }
        // Injection runs even when no marked interface was found; a failure is printed and the
        // loop still goes on to the next object.
        try {
            impl.javaClass.inject()
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }
}

fun findAuthentication(impl: Any): Class<*>? {
    return findAuthenticationIn(impl::class.java)
}

/**
 * Looks for an interface marked with [Authentication] on the given class, then on its superclasses.
 */
private fun findAuthenticationIn(type: Class<*>): Class<*>? {
    // Only directly declared interfaces are checked, and the first marked one in declaration order
    // is used.
    val find = type
        .interfaces
        .filter { it.isAnnotationPresent(Authentication::class.java) }
        .firstOrNull()
    if (find != null) {
        return find
    }
    val superclass = type.superclass
    return if (superclass != null && superclass != Any::class.java) {
        findAuthenticationIn(superclass)
    } else {
        null
    }
}
