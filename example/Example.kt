// Example plugin: checks its licence against the licence-server stand-in, which refuses it.
package example

import java.util.concurrent.CompletableFuture
import licenseserver.LicenseServer
import me.solveria.magiclicenseboot.AnnotationLoader
import me.solveria.magiclicenseboot.AuthenticateResult
import me.solveria.magiclicenseboot.Authenticated
import me.solveria.magiclicenseboot.License
import taboolib.common.platform.function.console
import taboolib.common.platform.function.disablePlugin
import taboolib.common.platform.startPlugin

object ExampleLicense : License() {

    /**
     * Completed only in unauthenticated, so main's get() waits until a refusal arrives.
     */
    val verdict = CompletableFuture<AuthenticateResult>()

    override fun authenticated() = console().sendMessage("authenticated")

    override fun unauthenticated(response: AuthenticateResult) {
        console().sendMessage("unauthenticated: $response")
        verdict.complete(response)
    }

    override fun retry(response: AuthenticateResult) = console().sendMessage("retry: $response")

    /**
     * Per the tests, AnnotationLoader holds back marked methods at start-up and runs them only
     * when callAuthenticated is invoked.
     */
    @Authenticated
    fun enable() = console().sendMessage("licensed features enabled")
}

fun main(args: Array<String>) {
    // Registers the PlatformIO service for this id and version, then passes each listed class's
    // methods through the registered class visitors.
    startPlugin("Example", "1.0", AnnotationLoader::class.java, ExampleLicense::class.java)
    LicenseServer().use { server ->
        ExampleLicense.authenticate("127.0.0.1", server.port, args[0])
        console().sendMessage("verdict: ${ExampleLicense.verdict.get()}")
    }
    // Shuts down the scheduler; its thread is not a daemon, so otherwise the JVM would keep
    // running.
    disablePlugin()
}
