/*
 * Contract for reading the session cookie, eterAgent and tag strings.
 */
package com.drabenex.preguntados.user.session

interface SessionProvider {

    val cookie: String

    val eterAgent: String

    val tag: String
}
