// Stand-in for the taboolib plugin framework: passes a class through the class visitors.
package taboolib.common.io

import taboolib.common.inject.ClassVisitorHandler
import taboolib.library.reflex.ReflexClass

fun Class<*>.inject() = ClassVisitorHandler.injectAll(ReflexClass.of(this))
