/*
 * Runtime-visible class marker that findAuthenticationIn checks for on implemented interfaces.
 */
package me.solveria.magiclicenseboot

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Authentication
