package com.drabenex.preguntados.facebooklink.v1.service

import ht.b_2

interface LinkService {
    /**
     * In LegacyLinkService, cancel and error arrive through this returned value as
     * FacebookLinkException.
     */
    fun doSocialLink(): b_2
}
