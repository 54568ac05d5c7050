/*
 * Declares a level-up operation whose Single emits the resulting Status.
 */
package com.drabenex.preguntados.pet.core.service.level

import com.drabenex.preguntados.pet.core.domain.Status
import io.reactivex.rxjava3.core.Single

interface LevelUpService {

    fun levelUp(): Single<Status>
}
