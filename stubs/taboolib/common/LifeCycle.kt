// Stand-in for the taboolib plugin framework: the life cycle stage that class visitors run at.
package taboolib.common

enum class LifeCycle { INIT }
