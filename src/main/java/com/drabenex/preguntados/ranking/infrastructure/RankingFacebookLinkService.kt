/*
 * Adapts a LinkService to RankingFacebookLink by returning its doSocialLink Completable unchanged;
 * subscribing and handling errors stay with the caller.
 */
package com.drabenex.preguntados.ranking.infrastructure

import com.drabenex.preguntados.facebooklink.v1.service.LinkService
import com.drabenex.preguntados.ranking.RankingFacebookLink
import io.reactivex.rxjava3.core.Completable

class RankingFacebookLinkService(
    private val linkService: LinkService
) : RankingFacebookLink {

    override fun link(): Completable {
        return linkService.doSocialLink()
    }
}
