package com.drabenex.preguntados.ranking.infrastructure

import com.drabenex.preguntados.facebooklink.v1.service.LinkService
import com.drabenex.preguntados.ranking.RankingFacebookLink
import ht.b_2

class RankingFacebookLinkService(
    private val linkService: LinkService
) : RankingFacebookLink {

    /**
     * Passes the call straight through to the wrapped service.
     */
    override fun link(): b_2 {
        return linkService.doSocialLink()
    }
}
