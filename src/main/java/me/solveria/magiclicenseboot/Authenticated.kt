package me.solveria.magiclicenseboot

/**
 * 当插件开启授权后执行的方法
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class Authenticated
