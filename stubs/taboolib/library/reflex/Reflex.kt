// Stand-in for the taboolib plugin framework: reflection over a class and its methods.
package taboolib.library.reflex

import java.lang.reflect.Method

class ReflexClass(val type: Class<*>) {

    val methods get() = type.declaredMethods.map { ClassMethod(it) }

    /** The Kotlin object instance of the class, or null. */
    val instance get() = runCatching { type.getDeclaredField("INSTANCE").get(null) }.getOrNull()

    companion object {
        fun of(type: Class<*>) = ReflexClass(type)
    }
}

class ClassMethod(val method: Method) {

    fun isAnnotationPresent(annotation: Class<out Annotation>) = method.isAnnotationPresent(annotation)

    fun invoke(obj: Any): Any? = method.invoke(obj)

    fun invokeStatic(): Any? = method.invoke(null)
}
