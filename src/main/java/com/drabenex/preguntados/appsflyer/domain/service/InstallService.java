/*
 * Reports whether this is the first install; the check may throw NameNotFoundException.
 */
package com.drabenex.preguntados.appsflyer.domain.service;

import android.content.pm.PackageManager;

public interface InstallService {
    boolean isFirstInstall() throws PackageManager.NameNotFoundException;
}
