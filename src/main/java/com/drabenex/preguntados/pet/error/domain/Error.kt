/*
 * Pairs a numeric error code with the throwable that caused it.
 */
package com.drabenex.preguntados.pet.error.domain

data class Error(
    val code: Long,
    val throwable: Throwable
)
