package com.drabenex.extrachance.core.service

import ht.d0_2

interface VersionService {

    /**
     * Wrapped in d0_2, while ToggleService.isEnabled returns a plain Boolean.
     */
    fun isVersionPro(): d0_2<Boolean>

}
