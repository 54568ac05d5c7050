/*
 * Holds at most one ClassicGameCap in memory: put replaces any stored cap, find returns it or
 * null, and clean drops it so that later finds return null until the next put.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.repository

import com.drabenex.preguntados.ranking.v4.core.domain.event.cap.ClassicGameCap
import com.drabenex.preguntados.ranking.v4.core.repository.ClassicGameCapRepository

class InMemoryClassicGameCapRepository : ClassicGameCapRepository {

    private var gameCap: ClassicGameCap? = null

    override fun find(): ClassicGameCap? = gameCap

    override fun put(cap: ClassicGameCap) {
        gameCap = cap
    }

    override fun clean() {
        gameCap = null
    }
}
