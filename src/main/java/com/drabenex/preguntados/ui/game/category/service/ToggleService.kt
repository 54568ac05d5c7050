/*
 * Declares an asynchronous toggle check that emits one Boolean per string key.
 */
package com.drabenex.preguntados.ui.game.category.service

import io.reactivex.rxjava3.core.Single

interface ToggleService {
    fun isEnabled(key: String): Single<Boolean>
}
