package com.drabenex.dashboard.domain.service

import ht.b_2

interface RankingStatusService {
    /**
     * Takes no input; what gets refreshed is left to the implementation.
     */
    fun update(): b_2
}
