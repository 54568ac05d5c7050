/*
 * Implements the core booster service by delegating each call: claims go to the remote claim
 * service, and reading the current booster goes to the local lookup, so the two paths share no
 * state here.
 */
package com.drabenex.preguntados.survival.v2.booster.infrastructure.service

import com.drabenex.preguntados.survival.v2.booster.core.domain.Booster
import com.drabenex.preguntados.survival.v2.booster.core.service.BoosterService
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

class DefaultBoosterService(
    private val apiClaimBoosterService: ApiClaimBoosterService,
    private val localFindBoosterService: LocalFindBoosterService
) : BoosterService {

    override fun claim(boosterId: Long): Completable = apiClaimBoosterService.claim(boosterId)

    override fun findCurrentBooster(): Maybe<Booster> = localFindBoosterService.findCurrentBooster()

}
