/*
 * Use case returning AppUpdateManagerObserver.checkIfUpdateDownloadProgress(), the stream the
 * presenter subscribes to.
 */
package com.drabenex.preguntados.inappupdates.core.domain

import appupdate.AppUpdateManagerObserver

class ListenToUpdateProgress {
    operator fun invoke() = AppUpdateManagerObserver.checkIfUpdateDownloadProgress()
}
