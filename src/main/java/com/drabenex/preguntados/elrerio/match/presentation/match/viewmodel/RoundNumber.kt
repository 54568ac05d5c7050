/*
 * Wraps a round's number as an inline value for roundNumber LiveData.
 */
package com.drabenex.preguntados.elrerio.match.presentation.match.viewmodel

@JvmInline
internal value class RoundNumber(val number: Int)
