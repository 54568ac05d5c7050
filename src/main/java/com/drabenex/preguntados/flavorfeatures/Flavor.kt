/*
 * Contract for a flavor: a name and a per-Feature enabled check.
 */
package com.drabenex.preguntados.flavorfeatures

interface Flavor {
    fun isEnabled(feature: Feature): Boolean
    val name: String
}
