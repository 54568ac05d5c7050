/*
 * Fetches an ExtraChance as a Maybe, which may complete without one.
 */
package com.drabenex.extrachance.core.service

import com.drabenex.extrachance.core.domain.model.ExtraChance

import io.reactivex.rxjava3.core.Maybe

interface ExtraChanceService {

    fun get(): Maybe<ExtraChance>
}
