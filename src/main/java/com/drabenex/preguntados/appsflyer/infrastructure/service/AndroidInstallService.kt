package com.drabenex.preguntados.appsflyer.infrastructure.service

import android.content.Context
import android.content.pm.PackageManager
import com.drabenex.preguntados.appsflyer.domain.service.InstallService

/**
 * The app counts as a first install while it has never been updated: the package manager gives the
 * same first install and last update times.
 */
class AndroidInstallService(private val context: Context) : InstallService {

    @Throws(PackageManager.NameNotFoundException::class)
    override fun isFirstInstall(): Boolean {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return info.firstInstallTime == info.lastUpdateTime
    }
}
