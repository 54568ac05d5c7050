package com.drabenex.preguntados.analytics.core.domain.services

import ht.d0_2

interface CacheDurationService {

    /**
     * Number of seconds the events cache stays valid; EventsCache adds it to the current time.
     */
    fun getSeconds(): d0_2<Int>
}
