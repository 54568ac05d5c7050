package com.drabenex.preguntados.trivialive.v3.core.action

import k.a.l0.n_2

/**
 * Keeps only the numeric code; the description is dropped here.
 */
internal object ErrorCodeMapper : n_2<FindGameError.ErrorData, Long> {

    override fun apply(it: FindGameError.ErrorData): Long {
        return it.errorCode
    }

}
