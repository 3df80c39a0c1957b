/*
 * Base class for a plugin's license check: authenticate polls the license server on a repeating
 * async task until it gets a final answer. Transient failures go to retry, and the task fires
 * again after retryPeriod. A final answer cancels the task. On Accept, it then marks the license
 * authenticated, completes the future, runs the queued @Authenticated callbacks and finally calls
 * the authenticated hook.
 */
package me.solveria.magiclicenseboot

import java.util.concurrent.CompletableFuture

import pku.yim.license.MagicLicense

import taboolib.common.platform.PlatformFactory
import taboolib.common.platform.function.submit
import taboolib.common.platform.service.PlatformExecutor
import taboolib.common.platform.service.PlatformIO

abstract class License {

    var isAuthenticated = false
        private set

    protected val magicLicense by lazy { MagicLicense(LicensePlugin()) }
    protected lateinit var authenticateResult: AuthenticateResult
    protected var authenticateTask: PlatformExecutor.PlatformTask? = null
    protected open val retryPeriod = 200L

    /**
     * The returned future completes only with Accept. A final rejection reaches unauthenticated
     * but leaves the future uncompleted.
     */
    fun authenticate(serverIp: String, serverPort: Int, token: String) = CompletableFuture<AuthenticateResult>().also { future ->
        if (isAuthenticated) {
            future.complete(AuthenticateResult.Accept)
            return@also
        }
        // A new call cancels any polling task that is still running, so only the newest call keeps
        // polling.
        authenticateTask?.cancel()
        authenticateTask = submit(async = true, period = retryPeriod) {
            try {
                // 发送验证
                val response = magicLicense.authenticate(
                    serverIp,
                    serverPort,
                    PlatformFactory.getService<PlatformIO>().pluginId,
                    PlatformFactory.getService<PlatformIO>().pluginVersion,
                    token
                )
                // 保存验证结果
                authenticateResult = AuthenticateResult.fromMagic(response)
                // 错误，等待下一个周期
                if (authenticateResult.retry) {
                    retry(authenticateResult)
                    return@submit
                }
                // 验证结束，停止周期任务
                this@submit.cancel()
                if (authenticateResult == AuthenticateResult.Accept) {
                    // This is set before the callbacks run, so a call to authenticate made from
                    // them returns Accept at once.
                    isAuthenticated = true
                    future.complete(authenticateResult)
                    AnnotationLoader.callAuthenticated()
                    authenticated()
                } else {
                    unauthenticated(authenticateResult)
                }
            } catch (ex: Throwable) {
                ex.printStackTrace()
            }
        }
    }

    open fun authenticated() {
    }

    open fun unauthenticated(response: AuthenticateResult) {
    }

    open fun retry(response: AuthenticateResult) {
        unauthenticated(response)
    }
}
