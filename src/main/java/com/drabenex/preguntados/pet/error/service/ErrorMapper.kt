/*
 * Converts any Throwable into an Error carrying a code.
 */
package com.drabenex.preguntados.pet.error.service

import com.drabenex.preguntados.pet.error.domain.Error

interface ErrorMapper {

    fun map(throwable: Throwable): Error

}
