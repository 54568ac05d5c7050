/*
 * A single-method interface that turns a deep link and its parameters into a URL string.
 */
package com.drabenex.preguntados.invites.infrastructure.service

fun interface DynamicLinkUrlBuilder {

    fun build(deepLink: String, parameters: Map<String, String>) : String

}
