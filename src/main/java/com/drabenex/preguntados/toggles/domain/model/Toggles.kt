/*
 * Wraps a name-keyed map of Toggle values with lookup, counting and the set of enabled names;
 * equality and hash depend only on that map.
 */
package com.drabenex.preguntados.toggles.domain.model

class Toggles(private val map: Map<String, Toggle>) {

    val all: Map<String, Toggle>
        get() {
            return map
        }

    fun count(): Int {
        return map.size
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Toggles) return false

        if (map != other.map) return false

        return true
    }

    operator fun get(toggleName: String): Toggle? {
        return map[toggleName]
    }

    val enabledToggles: Set<String>
        get() {
            // Names come from each Toggle's name field, not from the map keys.
            return map.values.filter { it.isEnabled }.map { it.name }.toSet()
        }

    override fun hashCode(): Int {
        return map.hashCode()
    }

    fun isEmpty(): Boolean {
        return map.isEmpty()
    }

    companion object {

        /**
         * Wraps an empty map, so isEmpty is true and get returns null.
         */
        val DEFAULT = Toggles(HashMap())

    }
}
