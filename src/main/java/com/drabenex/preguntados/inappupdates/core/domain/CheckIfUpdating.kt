/*
 * Use case whose invoke returns AppUpdateManagerObserver.checkIfUpdating() unchanged.
 */
package com.drabenex.preguntados.inappupdates.core.domain

import appupdate.AppUpdateManagerObserver

class CheckIfUpdating {

    operator fun invoke() = AppUpdateManagerObserver.checkIfUpdating()

}
