// Stand-in for the taboolib plugin framework: the scheduler, console and plugin functions.
package taboolib.common.platform.function

import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import taboolib.common.platform.PlatformFactory
import taboolib.common.platform.service.PlatformExecutor
import taboolib.common.platform.service.PlatformIO

private val scheduler = Executors.newSingleThreadScheduledExecutor()

private class Task : PlatformExecutor.PlatformTask {

    @Volatile var future: Future<*>? = null
    @Volatile var cancelled = false

    override fun cancel() {
        cancelled = true
        future?.cancel(false)
    }
}

/** Runs [executor] at once and then every [period] ticks of 50 ms, on a background thread, until cancelled. */
fun submit(async: Boolean = false, period: Long = 0, executor: PlatformExecutor.PlatformTask.() -> Unit): PlatformExecutor.PlatformTask {
    val task = Task()
    task.future = scheduler.scheduleWithFixedDelay({ if (task.cancelled) task.cancel() else task.executor() }, 0, period * 50, TimeUnit.MILLISECONDS)
    return task
}

object Console {
    fun sendMessage(message: String) = println(message)
}

fun console() = Console

fun getDataFolder() = File("plugins", PlatformFactory.getService<PlatformIO>().pluginId)

/** Stops the plugin's scheduled tasks. */
fun disablePlugin() {
    scheduler.shutdownNow()
}
