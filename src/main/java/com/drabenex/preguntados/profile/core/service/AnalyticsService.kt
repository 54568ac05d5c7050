package com.drabenex.preguntados.profile.core.service

/**
 * Records events and failures of the profile picture change flow.
 */
interface AnalyticsService {

    fun trackPopUpCameraOptionSelected()

    fun trackPopUpGalleryOptionSelected()

    fun trackPopUpDismissed()

    fun trackPickImageCancelled()

    fun trackPictureUpdated()

    /**
     * Called once the user hits the change picture button.
     *
     */
    fun trackChangePicturePressed()

    /**
     * Reports a failure as a numeric code plus a message.
     */
    fun trackError(code: Int, message: String?)
}
