package com.drabenex.extrachance.infrastructure.service

import com.drabenex.extrachance.core.service.VersionService
import io.reactivex.rxjava3.core.Single
import kotlin.text.contains

class AppVersionService : VersionService {
    override fun isVersionPro(): Single<Boolean> = Single.fromCallable { isGooglePlayPro() }

    private companion object {
        // The build flavor name tells whether this is the pro version
        private fun isGooglePlayPro(): Boolean =
            "googlePlayPro".contains("pro", true)
    }
}
