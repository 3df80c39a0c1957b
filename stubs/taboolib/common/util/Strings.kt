// Stand-in for the taboolib plugin framework: text helpers.
package taboolib.common.util

fun String.t() = trimIndent()
