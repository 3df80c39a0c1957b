/*
 * Wraps the license library's Response codes in a sealed hierarchy that pairs each outcome with a
 * message for the user and a retry flag. fromMagic is the single conversion point. License reads
 * retry to decide whether its repeating task keeps polling or stops.
 */
package me.solveria.magiclicenseboot

import pku.yim.license.Response

/**
 * retry is true only for busy-server, socket and WSA failures. Every verdict and every resource or
 * entry-point error is final.
 */
sealed class AuthenticateResult private constructor(val retry: Boolean, val message: String) {

    object Busy: AuthenticateResult(true, "服务器繁忙")
    object SocketErrorConnect: AuthenticateResult(true, "连接服务器失败")
    object SocketErrorSend: AuthenticateResult(true, "发送数据失败")
    object SocketErrorReceive: AuthenticateResult(true, "接收数据失败")
    object Accept: AuthenticateResult(false, "验证成功")
    object WrongInfo: AuthenticateResult(false, "验证失败，插件信息错误")
    object WrongKey: AuthenticateResult(false, "验证失败，授权码错误")
    object WrongAddress: AuthenticateResult(false, "验证失败，服务器地址错误")
    object BukkitPortUnavailable: AuthenticateResult(false, "验证失败，Bukkit 端口不可用")
    object SocketErrorInit: AuthenticateResult(true, "初始化 Socket 失败")
    object SocketErrorWSA: AuthenticateResult(true, "初始化 WSA 失败")
    object ResourceErrorUncompress: AuthenticateResult(false, "解压资源文件失败")
    object ResourceErrorSaving: AuthenticateResult(false, "保存资源文件失败")
    object EntryClassNotFound: AuthenticateResult(false, "未找到入口类")
    object EntryPointNotFound: AuthenticateResult(false, "未找到入口方法")
    object EntryPointException: AuthenticateResult(false, "入口方法异常")
    /**
     * Unknown is the only case that is not a singleton, so it cannot be matched by identity, and
     * its message carries the raw response text.
     */
    class Unknown(message: String): AuthenticateResult(false, "未知错误: $message")

    /**
     * Appends the concrete type name, so Busy prints as its message followed by (Busy).
     */
    override fun toString(): String {
        return "$message (${this::class.java.simpleName})"
    }

    companion object {

        @Suppress("DEPRECATION")
        fun fromMagic(response: Response): AuthenticateResult {
            return when (response) {
                Response.BUSY -> Busy
                Response.SOCKET_ERROR_CONNECT -> SocketErrorConnect
                Response.SOCKET_ERROR_SEND -> SocketErrorSend
                Response.SOCKET_ERROR_RECEIVE -> SocketErrorReceive
                Response.ACCEPT -> Accept
                Response.WRONG_INFO -> WrongInfo
                Response.WRONG_KEY -> WrongKey
                Response.WRONG_ADDRESS -> WrongAddress
                Response.BUKKIT_PORT_UNAVAILABLE -> BukkitPortUnavailable
                Response.SOCKET_ERROR_INIT -> SocketErrorInit
                Response.SOCKET_ERROR_WSA -> SocketErrorWSA
                Response.RESOURCE_ERROR_UNCOMPRESS -> ResourceErrorUncompress
                Response.RESOURCE_ERROR_SAVING -> ResourceErrorSaving
                Response.ENTRY_CLASS_NOT_FOUND -> EntryClassNotFound
                Response.ENTRY_POINT_NOT_FOUND -> EntryPointNotFound
                Response.ENTRY_POINT_EXCEPTION -> EntryPointException
                else -> Unknown(response.toString())
            }
        }
    }
}
