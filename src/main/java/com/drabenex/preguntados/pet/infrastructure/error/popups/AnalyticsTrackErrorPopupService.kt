/*
 * Reports an error popup to the shared popup error tracker, describing it by the feature name
 * "pet" and by an action name derived from the error code. trackError wraps the work in a
 * Completable, so nothing is tracked until it is subscribed, and each subscription tracks again.
 */
package com.drabenex.preguntados.pet.infrastructure.error.popups

import android.content.Context
import com.drabenex.preguntados.analytics.di.AnalyticsModule
import com.drabenex.preguntados.analytics.popuperrortracker.PopupErrorReferral
import com.drabenex.preguntados.pet.error.popups.TrackErrorPopupService
import com.drabenex.preguntados.pet.infrastructure.error.PetErrorMapper
import io.reactivex.rxjava3.core.Completable

class AnalyticsTrackErrorPopupService(private val context: Context) : TrackErrorPopupService {

    override fun trackError(code: Long): Completable {
        return Completable.fromCallable { trackPopupError(this, code) }
    }

    private companion object {

        const val FEATURE_NAME = "pet"

        /**
         * This static helper takes the service as a parameter to reach its context and referral,
         * and it fetches the tracker from AnalyticsModule on every call.
         */
        private fun trackPopupError(service: AnalyticsTrackErrorPopupService, code: Long) {
            val popupErrorTracker = AnalyticsModule.usingPopupErrorTracker()
            popupErrorTracker.track(service.context, service.popupReferral(code))
        }
    }

    fun popupReferral(code: Long) =
            PopupErrorReferral.fromPopup(FEATURE_NAME, actionName(code))

    fun actionName(code: Long) =
            when (code) {
                PetErrorMapper.ADOPT_ERROR_CODE -> "adopt"
                PetErrorMapper.FEED_ERROR_CODE -> "feed"
                PetErrorMapper.BUY_PET_ERROR_CODE -> "buy"
                PetErrorMapper.STARVE_ERROR_CODE -> "starve"
                PetErrorMapper.LEAVE_ERROR_CODE -> "leave"
                PetErrorMapper.ACCREDIT_ERROR_CODE -> "accredit_food"
                PetErrorMapper.UPDATE_SETTINGS_ERROR_CODE -> "update_settings"
                PetErrorMapper.GET_STATUS_ERROR_CODE -> "get_status"
                PetErrorMapper.LEVEL_UP_ERROR_CODE -> "level_up"
                PetErrorMapper.RESCUE_ERROR_CODE -> "rescue"
                PetErrorMapper.CANNOT_EQUIP_ITEM_ERROR_CODE -> "equip_item"
                PetErrorMapper.BUY_CARD_ERROR_CODE -> "buy_card"
                PetErrorMapper.GET_CARD_PRICE_ERROR_CODE -> "card_price"
                else -> "other"
            }

}
