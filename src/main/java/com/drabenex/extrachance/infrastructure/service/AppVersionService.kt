package com.drabenex.extrachance.infrastructure.service

import com.drabenex.extrachance.core.service.VersionService
import ht.d0_2
import kotlin.text.contains

class AppVersionService : VersionService {
    override fun isVersionPro(): d0_2<Boolean> = d0_2.v { isGooglePlayPro() }

    private companion object {
        // The build flavor name tells whether this is the pro version
        private fun isGooglePlayPro(): Boolean =
            "googlePlayPro".contains("pro", true)
    }
}
