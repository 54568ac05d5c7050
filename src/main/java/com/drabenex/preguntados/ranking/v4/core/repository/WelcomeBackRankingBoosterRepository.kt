package com.drabenex.preguntados.ranking.v4.core.repository

import com.drabenex.preguntados.ranking.common.core.domain.activeboosters.ActiveBooster

/**
 * Holds the welcome back booster as an ActiveBooster; get may return null, and clean clears it.
 */
interface WelcomeBackRankingBoosterRepository {

    fun get(): ActiveBooster?

    fun put(booster: ActiveBooster)

    fun clean()
}
