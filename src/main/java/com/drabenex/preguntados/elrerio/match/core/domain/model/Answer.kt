/*
 * Holds one answer's id together with its text.
 */
package com.drabenex.preguntados.elrerio.match.core.domain.model

data class Answer(val id: String, val text: String)
