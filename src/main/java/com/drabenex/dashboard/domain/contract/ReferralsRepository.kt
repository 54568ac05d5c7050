package com.drabenex.dashboard.domain.contract

import ht.b_2

interface ReferralsRepository {

    /**
     * id and from are both Long, so swapped arguments still compile.
     */
    fun addReferral(id: Long, from: Long, source: String): b_2

}
