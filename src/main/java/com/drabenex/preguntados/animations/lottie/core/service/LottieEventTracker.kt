/*
 * Receives the URL and result status of each remote Lottie download.
 */
package com.drabenex.preguntados.animations.lottie.core.service

interface LottieEventTracker {

    fun trackDownload(url: String, status: String)
}
