/*
 * Holds one override feature, identified only by its name.
 */
package com.drabenex.preguntados.override.storage.core.domain

data class Feature(val name: String)
