/*
 * Finds an enum constant by exact name, or null if none matches.
 */
package com.drabenex.preguntados.debug

internal inline fun <reified T: Enum<T>> enumValueOfOrNull(name: String): T? {
    return enumValues<T>().firstOrNull { it.name == name }
}
