package com.drabenex.dashboard.domain.service

import ht.b_2

interface ReferralsService {
    /**
     * Registers a referral for productId; context is a caller-supplied string label.
     */
    fun addReferral(productId: Long, context: String): b_2
}
