/*
 * Pairs a string id with a URL string as an immutable value.
 */
package com.drabenex.preguntados.dynamicassets.infrastructure.data

data class Json(val id: String, val url: String)
