/*
 * Records whether the top players tutorial was shown; alreadyShowed may return null.
 */
package com.drabenex.preguntados.ranking.v4.core.service

interface ShownTopPlayersTutorialService {

    fun alreadyShowed(): Boolean?

    fun markAsShown()

    fun clean()
}
