/*
 * Implements ExtraChanceService with no data: get always completes empty and emits no ExtraChance.
 */
package com.drabenex.extrachance.core.service

import com.drabenex.extrachance.core.domain.model.ExtraChance

import io.reactivex.rxjava3.core.Maybe

class EmptyExtraChanceService : ExtraChanceService {

    override fun get(): Maybe<ExtraChance> = Maybe.empty()

}
