/*
 * Use case whose invoke forwards to AppUpdateManagerObserver.completeUpdate().
 */
package com.drabenex.preguntados.inappupdates.core.domain

import appupdate.AppUpdateManagerObserver

class CompleteUpdate {
    operator fun invoke() = AppUpdateManagerObserver.completeUpdate()
}
