package com.drabenex.preguntados.ranking

import ht.Completable

interface RankingFacebookLink {
    /**
     * The result is only completion or an error, with no value.
     */
    fun link(): Completable
}
