/*
 * Adapts the license library's PluginProxy callbacks to the running platform's data folder,
 * console, plugin shutdown, class-path resources and primary-thread check.
 */
package me.solveria.magiclicenseboot

import java.io.File
import java.io.InputStream

import pku.yim.license.PluginProxy

import taboolib.common.platform.PlatformFactory
import taboolib.common.platform.function.console
import taboolib.common.platform.service.PlatformIO
import taboolib.common.util.t

class LicensePlugin : PluginProxy {

    override fun getDataFolder(): File {
        return taboolib.common.platform.function.getDataFolder()
    }

    override fun info(info: String?) {
        // A null message prints as the text null, and & colour codes become § for the console.
        console().sendMessage(info.toString().replace("&", "§"))
    }

    override fun disablePlugin() {
        taboolib.common.platform.function.disablePlugin()
    }

    override fun getResource(path: String?): InputStream {
        // A missing resource throws IllegalStateException with a Chinese and English message
        // instead of returning null.
        return this::class.java.classLoader.getResourceAsStream(path) ?: error("""
                未找到资源文件 $path
                Resource not found: $path
            """.t())
    }

    override fun isPrimaryThread(): Boolean {
        return PlatformFactory.getService<PlatformIO>().isPrimaryThread
    }
}
