package com.drabenex.preguntados.tugofwar.v1.core.service

import ht.b_2

interface GameConnectionService {

    /**
     * connect and disconnect hand back b_2 instead of returning Unit.
     */
    fun connect(): b_2

    fun disconnect(): b_2

}
