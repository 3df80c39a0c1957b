// Stand-in for the taboolib plugin framework: the platform services that the server provides.
package taboolib.common.platform.service

interface PlatformIO {
    val pluginId: String
    val pluginVersion: String
    val isPrimaryThread: Boolean
}

interface PlatformExecutor {

    interface PlatformTask {
        fun cancel()
    }
}
