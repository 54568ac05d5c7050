/*
 * Contract for converting any Throwable into a domain Error value.
 */
package com.drabenex.preguntados.error.core.service

import com.drabenex.preguntados.error.core.domain.Error

interface ErrorMapper {

    fun map(throwable: Throwable): Error

}
