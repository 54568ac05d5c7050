/*
 * Declares a linking step whose outcome is a Completable that completes or fails.
 */
package com.drabenex.preguntados.ranking

import io.reactivex.rxjava3.core.Completable

interface RankingFacebookLink {
    fun link(): Completable
}
