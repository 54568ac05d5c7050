/*
 * Pairs an error code with its throwable; equality compares both fields.
 */
package com.drabenex.preguntados.error.core.domain

data class Error(
    val code: Long,
    val throwable: Throwable
)
