/*
 * Finds an enum constant by exact name, or returns null if none matches.
 */
@file:JvmName("SummaryMapperKt")

package com.drabenex.preguntados.treasuremine.infrastructure.mapper

inline fun <reified T : Enum<T>> enumValueOfOrNull(name: String): T? {
    return enumValues<T>().find { it.name == name }
}
