// Stand-in for the taboolib plugin framework: class visitors, which see each method of a class passed to them.
package taboolib.common.inject

import taboolib.common.LifeCycle
import taboolib.common.platform.PlatformFactory
import taboolib.library.reflex.ClassMethod
import taboolib.library.reflex.ReflexClass

abstract class ClassVisitor(val priority: Int) {

    abstract fun getLifeCycle(): LifeCycle

    abstract fun visit(method: ClassMethod, owner: ReflexClass)

    /** The owner's object instance, else the object registered under its class name, else null. */
    fun findInstance(owner: ReflexClass) = owner.instance ?: PlatformFactory.awokenMap[owner.type.name]
}

object ClassVisitorHandler {

    val visitors = LinkedHashSet<ClassVisitor>()

    fun injectAll(owner: ReflexClass) {
        owner.methods.forEach { method -> visitors.forEach { it.visit(method, owner) } }
    }
}
