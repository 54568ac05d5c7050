package com.drabenex.gamescommon.notification.core

import ht.d0_2

interface ToggleService {

    /**
     * The flag comes wrapped in d0_2 rather than as a plain Boolean.
     */
    fun isEnabled(key: String): d0_2<Boolean>

}
