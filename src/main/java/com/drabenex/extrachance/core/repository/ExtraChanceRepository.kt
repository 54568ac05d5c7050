package com.drabenex.extrachance.core.repository

import com.drabenex.extrachance.core.domain.model.ExtraChance

import ht.b_2
import ht.l_2

/**
 * get takes no key, so this holds a single ExtraChance at a time.
 */
interface ExtraChanceRepository {

    fun get(): l_2<ExtraChance>
    fun put(extraChance: ExtraChance): b_2
    fun clean()

}
