/*
 * Yields the pocket a user's spin lands on, or completes empty when there is none.
 */
package com.drabenex.preguntados.bonusroulette.v3.core.service

import com.drabenex.preguntados.bonusroulette.v3.core.domain.Pocket
import io.reactivex.rxjava3.core.Maybe

interface SpinResultService {

    fun getSpinResultFor(userId: Long): Maybe<Pocket>

}
