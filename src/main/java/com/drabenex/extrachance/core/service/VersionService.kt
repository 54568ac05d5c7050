package com.drabenex.extrachance.core.service

import io.reactivex.rxjava3.core.Single

interface VersionService {

    /**
     * Wrapped in Single, while ToggleService.isEnabled returns a plain Boolean.
     */
    fun isVersionPro(): Single<Boolean>

}
