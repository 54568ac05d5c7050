package com.drabenex.gamescommon.notification.core

import io.reactivex.rxjava3.core.Single

interface ToggleService {

    /**
     * The flag comes wrapped in a Single rather than as a plain Boolean.
     */
    fun isEnabled(key: String): Single<Boolean>

}
