/*
 * Turns profile-screen events into named analytics events by invoking the injected TrackEvent with
 * fixed event names. Only errors carry parameters, and every other event sends its name alone.
 */
package com.drabenex.preguntados.profile.infrastructure.service

import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.profile.core.service.AnalyticsService

private const val ERROR = "scl_profile_error"

/**
 * Event names for tapping change-photo and for the bottom sheet's camera, gallery and dismiss
 * outcomes.
 */
private const val CHANGE_PICTURE_PRESSED = "scl_profile_tap_change_photo"
private const val POPUP_CAMERA_OPTION_SELECTED = "scl_profile_bottom_sheet_camera_selected"
private const val POPUP_GALLERY_OPTION_SELECTED = "scl_profile_bottom_sheet_gallery_selected"
private const val POPUP_DISMISSED = "scl_profile_bottom_sheet_dismissed"

private const val PICTURE_UPDATED = "scl_profile_photo_updated"
private const val PICK_IMAGE_CANCELLED = "scl_profile_select_photo_cancelled"

private const val CODE_PARAM = "code"
private const val MESSAGE_PARAM = "message"

internal class AmplitudeAnalyticsService(private val trackEvent: TrackEvent): AnalyticsService{

    override fun trackChangePicturePressed() {
        trackEvent(CHANGE_PICTURE_PRESSED)
    }

    override fun trackError(code: Int, message: String?) {
        // Both parameters are sent as strings. For example, trackError(404, null) sends
        // scl_profile_error with code "404" and message "", because a null message becomes an
        // empty string.
        trackEvent(ERROR, mapOf(CODE_PARAM to code.toString(), MESSAGE_PARAM to (message.orEmpty())))
    }

    override fun trackPickImageCancelled() {
        trackEvent(PICK_IMAGE_CANCELLED)
    }

    override fun trackPictureUpdated() {
        trackEvent(PICTURE_UPDATED)
    }

    override fun trackPopUpCameraOptionSelected() {
        trackEvent(POPUP_CAMERA_OPTION_SELECTED)
    }

    override fun trackPopUpDismissed() {
        trackEvent(POPUP_DISMISSED)
    }

    override fun trackPopUpGalleryOptionSelected() {
        trackEvent(POPUP_GALLERY_OPTION_SELECTED)
    }

}
