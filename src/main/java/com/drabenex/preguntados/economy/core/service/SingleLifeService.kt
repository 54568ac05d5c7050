/*
 * Adds one single life, returning a Completable with no result value.
 */
package com.drabenex.preguntados.economy.core.service

import ht.Completable

interface SingleLifeService {

    fun addSingleLife(): Completable

}
