// Stand-in for the server loading a plugin: sets up its platform services and passes its classes
// through the @Awake class visitors at INIT.
package taboolib.common.platform

import taboolib.common.inject.ClassVisitor
import taboolib.common.inject.ClassVisitorHandler
import taboolib.common.platform.service.PlatformIO
import taboolib.library.reflex.ReflexClass

fun startPlugin(id: String, version: String, vararg classes: Class<*>) {
    val primaryThread = Thread.currentThread()
    PlatformFactory.awokenMap[PlatformIO::class.java.name] = object : PlatformIO {
        override val pluginId = id
        override val pluginVersion = version
        override val isPrimaryThread get() = Thread.currentThread() == primaryThread
    }
    val plugin = classes.map { ReflexClass.of(it) }
    plugin.filter { it.type.isAnnotationPresent(Awake::class.java) }
        .forEach { (it.instance as? ClassVisitor)?.let(ClassVisitorHandler.visitors::add) }
    plugin.forEach(ClassVisitorHandler::injectAll)
}
