/*
 * Receives download progress as a Float and a download-complete signal.
 */
package com.drabenex.preguntados.inappupdates.presentation

interface InAppUpdatesView {
    fun showCompleteDownload()
    fun showProgress(progress: Float)
}
