/*
 * Contract for anything that can refresh its URL on request.
 */
package com.drabenex.preguntados.url.source

interface UrlSource {
    fun update()
}
