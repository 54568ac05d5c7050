/*
 * Resolves invite text from an integer key with params, with or without a message, or from a
 * string key.
 */
package com.drabenex.preguntados.invites.domain.service

interface TextProvider {
    fun inviteText(key: Int, params: List<String>): String
    fun inviteText(key: Int, params: List<String>, message: String): String
    fun inviteText(key: String): String
}
