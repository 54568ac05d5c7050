/*
 * Pairs a numeric code with a throwable; errors built from a code alone carry a bare
 * RuntimeException.
 */
package com.drabenex.preguntados.tugofwar.v1.error.domain

data class Error(
    val code: Long,
    val throwable: Throwable
)
