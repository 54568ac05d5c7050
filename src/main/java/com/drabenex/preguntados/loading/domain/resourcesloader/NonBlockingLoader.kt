package com.drabenex.preguntados.loading.domain.resourcesloader

import ht.b_2

interface NonBlockingLoader {
    /**
     * Returns a b_2 instead of suspending, unlike BlockingLoader.
     */
    fun load(): b_2
}
