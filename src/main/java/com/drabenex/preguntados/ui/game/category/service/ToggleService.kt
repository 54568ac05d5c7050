package com.drabenex.preguntados.ui.game.category.service

import reactive.Single

interface ToggleService {
    /**
     * Nothing is read until the returned Single is subscribed to.
     */
    fun isEnabled(key: String): Single<Boolean>
}
