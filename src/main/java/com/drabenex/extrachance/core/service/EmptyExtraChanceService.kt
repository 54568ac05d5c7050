package com.drabenex.extrachance.core.service

import com.drabenex.extrachance.core.domain.model.ExtraChance

import ht.l_2

/**
 * EmptyExtraChanceServiceProvider returns this service, and ExtraChancePlacement uses that
 * provider by default.
 */
class EmptyExtraChanceService : ExtraChanceService {

    override fun get(): l_2<ExtraChance> = l_2.m()

}
