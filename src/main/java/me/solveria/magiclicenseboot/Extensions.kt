/*
 * Feeds T's class through all class visitors, registering its @Authenticated methods.
 */
package me.solveria.magiclicenseboot

import taboolib.common.inject.ClassVisitorHandler
import taboolib.library.reflex.ReflexClass

internal inline fun <reified T> awake() {
    ClassVisitorHandler.injectAll(ReflexClass.of(T::class.java))
}
