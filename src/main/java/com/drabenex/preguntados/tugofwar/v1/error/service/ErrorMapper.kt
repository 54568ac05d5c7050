/*
 * Converts a Throwable into a domain Error; the nullable return lets an implementation decline to
 * map it.
 */
package com.drabenex.preguntados.tugofwar.v1.error.service

import com.drabenex.preguntados.tugofwar.v1.error.domain.Error

interface ErrorMapper {

    fun map(throwable: Throwable): Error?

}
