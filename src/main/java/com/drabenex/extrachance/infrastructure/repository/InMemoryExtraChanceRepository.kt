package com.drabenex.extrachance.infrastructure.repository

import com.drabenex.extrachance.core.domain.model.ExtraChance
import com.drabenex.extrachance.core.repository.ExtraChanceRepository
import ht.b_2
import ht.l_2

class InMemoryExtraChanceRepository: ExtraChanceRepository {
    private var extraChance: ExtraChance? = null

    override fun put(extraChance: ExtraChance): b_2 =
        b_2.A {
            this.extraChance = extraChance
        }

    /**
     * Emits the stored value through onSuccess, or calls onComplete with no value when nothing is
     * stored or after clean.
     */
    override fun get(): l_2<ExtraChance> =
        l_2.d {
            extraChance?.let { extra ->
                it.onSuccess(extra)
            } ?: it.onComplete()
        }

    /**
     * Resets directly, so a later get completes without a value.
     */
    override fun clean() {
        this.extraChance = null
    }
}
