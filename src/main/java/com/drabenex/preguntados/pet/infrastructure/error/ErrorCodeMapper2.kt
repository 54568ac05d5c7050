package com.drabenex.preguntados.pet.infrastructure.error

import com.drabenex.preguntados.pet.error.domain.Error
import lt.o_2

/**
 * Reduces an Error to its code, discarding the wrapped throwable.
 */
object ErrorCodeMapper : o_2<Error, Long> {

    override fun apply(t: Error): Long {
        return t.code
    }

}
