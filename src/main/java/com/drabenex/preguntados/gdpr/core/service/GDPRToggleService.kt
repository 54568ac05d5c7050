package com.drabenex.preguntados.gdpr.core.service

import com.drabenex.preguntados.gdpr.core.model.Toggle
import ht.d0_2

interface GDPRToggleService {

    /**
     * Both implementations build the result by passing the lookup block to d0_2.v.
     */
    fun findToggle(toggle: String): d0_2<Toggle>
}
