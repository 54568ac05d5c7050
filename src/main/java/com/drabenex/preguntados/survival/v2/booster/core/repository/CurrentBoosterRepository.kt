/*
 * Contract to store a Booster through put and read it back through find, which may return null.
 */
package com.drabenex.preguntados.survival.v2.booster.core.repository

import com.drabenex.preguntados.survival.v2.booster.core.domain.Booster

interface CurrentBoosterRepository {

    fun find(): Booster?

    fun put(booster: Booster)

}
