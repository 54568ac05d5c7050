/*
 * Classifies integer error codes by fixed membership sets, and isAnyGroup is true when a code is
 * in either of the two groups.
 */
package app.cache2

val tokenExpiredCodes: Set<Int> = setOf(900020, 900500, 400108, 400201)

fun isAnyGroup(errorCode: Int): Boolean =
    isFirstGroup(errorCode) || isSecondGroup(errorCode)

fun isFirstGroup(errorCode: Int): Boolean =
    errorCode == 400302 || errorCode == 400309

fun isSecondGroup(errorCode: Int): Boolean =
    errorCode == 400310 || errorCode == 400301 || errorCode == 400300
