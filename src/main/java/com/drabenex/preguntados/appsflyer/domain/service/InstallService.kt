/*
 * Reports whether the app is on its first install; the check may throw
 * PackageManager.NameNotFoundException.
 */
package com.drabenex.preguntados.appsflyer.domain.service

import android.content.pm.PackageManager

interface InstallService {
    @Throws(PackageManager.NameNotFoundException::class)
    fun isFirstInstall(): Boolean
}
