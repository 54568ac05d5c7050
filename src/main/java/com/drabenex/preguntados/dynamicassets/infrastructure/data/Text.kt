/*
 * Pairs a string id with its text as an immutable value.
 */
package com.drabenex.preguntados.dynamicassets.infrastructure.data

data class Text(val id: String, val text: String)
