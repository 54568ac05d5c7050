package com.drabenex.extrachance.core.service

import com.drabenex.extrachance.core.domain.model.ExtraChance

import ht.l_2

/**
 * ExtraChanceServiceProvider.provide returns this, and ExtraChancePlacement carries that provider.
 */
interface ExtraChanceService {

    fun get(): l_2<ExtraChance>
}
