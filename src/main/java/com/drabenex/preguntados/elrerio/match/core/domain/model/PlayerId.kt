/*
 * Inline class that gives player id strings their own type.
 */
package com.drabenex.preguntados.elrerio.match.core.domain.model

@JvmInline
value class PlayerId(val id: String)
