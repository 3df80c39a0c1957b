/*
 * Collects methods marked @Authenticated while classes are scanned at the INIT life cycle, and
 * runs them once authentication succeeds. Each visited method becomes a callback that calls it on
 * the owner's instance, or calls it statically when findInstance finds none. Callbacks seen before
 * callAuthenticated are queued, and those seen after run at once.
 */
package me.solveria.magiclicenseboot

import taboolib.common.LifeCycle
import taboolib.common.inject.ClassVisitor
import taboolib.common.platform.Awake
import taboolib.library.reflex.ClassMethod
import taboolib.library.reflex.ReflexClass

@Awake
object AnnotationLoader : ClassVisitor(0) {

    val callbackAuthenticated = ArrayList<Runnable>()

    var called = false

    override fun getLifeCycle(): LifeCycle {
        return LifeCycle.INIT
    }

    override fun visit(method: ClassMethod, owner: ReflexClass) {
        if (method.isAnnotationPresent(Authenticated::class.java)) {
            val callback = Runnable {
                val obj = findInstance(owner)
                if (obj == null) {
                    method.invokeStatic()
                } else {
                    method.invoke(obj)
                }
            }
            if (called) {
                callback.run()
            } else {
                callbackAuthenticated.add(callback)
            }
        }
    }

    fun callAuthenticated() {
        called = true
        // Each queued callback is isolated: one that throws is printed, and the rest still run.
        callbackAuthenticated.forEach {
            try {
                it.run()
            } catch (ex: Throwable) {
                ex.printStackTrace()
            }
        }
    }
}
