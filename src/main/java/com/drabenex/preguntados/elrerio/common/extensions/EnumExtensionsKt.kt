/*
 * Declares a reified generic helper that takes a name and returns a nullable enum value.
 */
@file:JvmName("EnumExtensionsKt")

package com.drabenex.preguntados.elrerio.common.extensions

inline fun <reified T : Enum<T>> enumValueOfOrNull(name: String): T? {
    return null
}
