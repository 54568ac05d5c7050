/*
 * Contract for adding one life, with the work returned as a Completable.
 */
package com.drabenex.preguntados.economy.core.domain.action

import ht.Completable

interface AddSingleLife {
    operator fun invoke(): Completable
}
