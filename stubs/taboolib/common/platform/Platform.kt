// Stand-in for the taboolib plugin framework: the awake marker and the registry of objects and services.
package taboolib.common.platform

import java.util.concurrent.ConcurrentHashMap

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Awake

object PlatformFactory {

    val awokenMap = ConcurrentHashMap<String, Any>()

    inline fun <reified T> getService() = awokenMap[T::class.java.name] as T
}
