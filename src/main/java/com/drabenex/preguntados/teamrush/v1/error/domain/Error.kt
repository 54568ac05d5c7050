/*
 * Holds an error as nothing more than a numeric code.
 */
package com.drabenex.preguntados.teamrush.v1.error.domain

data class Error(val code: Long)
