/*
 * Finds the first enum constant matching a name or predicate, else null.
 */
package com.drabenex.preguntados.extensions.enum_

inline fun <reified T : Enum<T>> enumValueOfOrNull(name: String): T? = enumValues<T>().find { it.name == name }
inline fun <reified T : Enum<T>> enumValueOfOrNull(filter: (T) -> Boolean): T? = enumValues<T>().find(filter)
