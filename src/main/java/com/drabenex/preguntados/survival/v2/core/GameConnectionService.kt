package com.drabenex.preguntados.survival.v2.core

import ht.b_2

/**
 * Opens and closes the game connection; both calls return b_2.
 */
interface GameConnectionService {

    fun connect(): b_2

    fun disconnect(): b_2
}
