/*
 * Translates pet and customization exceptions into Error values that carry a numeric code, and any
 * other throwable gets the unknown code. The codes are shared constants: PetErrorTracker checks
 * for the unknown code, and AnalyticsTrackErrorPopupService turns codes back into action names.
 * Changing a value therefore changes what both of them report.
 */
package com.drabenex.preguntados.pet.infrastructure.error

import com.drabenex.preguntados.pet.core.error.AccreditFoodException
import com.drabenex.preguntados.pet.core.error.AdoptPetException
import com.drabenex.preguntados.pet.core.error.BuyPetException
import com.drabenex.preguntados.pet.core.error.FeedPetException
import com.drabenex.preguntados.pet.core.error.GetStatusException
import com.drabenex.preguntados.pet.core.error.LeaveException
import com.drabenex.preguntados.pet.core.error.LevelUpException
import com.drabenex.preguntados.pet.core.error.RescuePetException
import com.drabenex.preguntados.pet.core.error.StarveException
import com.drabenex.preguntados.pet.core.error.UpdateSettingsException
import com.drabenex.preguntados.pet.customization.core.error.CantEquipItem
import com.drabenex.preguntados.pet.customization.core.error.CardPriceNotFound
import com.drabenex.preguntados.pet.customization.core.exception.PurchaseCardException
import com.drabenex.preguntados.pet.error.domain.Error
import com.drabenex.preguntados.pet.error.service.ErrorMapper

class PetErrorMapper : ErrorMapper {

    override fun map(throwable: Throwable): Error {
        // Branches are tested from top to bottom and the first matching type wins, so if one of
        // these exception types extends another, the subtype must stay above its parent. For
        // example, a FeedPetException yields Error(4001, throwable), while an
        // IllegalStateException falls to else and yields Error(4250, throwable).
        return when (throwable) {
            is AdoptPetException -> Error(ADOPT_ERROR_CODE, throwable)
            is FeedPetException ->Error(FEED_ERROR_CODE, throwable)
            is BuyPetException -> Error(BUY_PET_ERROR_CODE, throwable)
            is StarveException -> Error(STARVE_ERROR_CODE, throwable)
            is LeaveException -> Error(LEAVE_ERROR_CODE, throwable)
            is AccreditFoodException -> Error(ACCREDIT_ERROR_CODE, throwable)
            is UpdateSettingsException -> Error(UPDATE_SETTINGS_ERROR_CODE, throwable)
            is GetStatusException -> Error(GET_STATUS_ERROR_CODE, throwable)
            is LevelUpException -> Error(LEVEL_UP_ERROR_CODE, throwable)
            is RescuePetException -> Error(RESCUE_ERROR_CODE, throwable)
            is CantEquipItem -> Error(CANNOT_EQUIP_ITEM_ERROR_CODE, throwable)
            is PurchaseCardException -> Error(BUY_CARD_ERROR_CODE, throwable)
            is CardPriceNotFound -> Error(GET_CARD_PRICE_ERROR_CODE, throwable)
            else -> Error(UNKNOWN_ERROR_CODE, throwable)
        }
    }

    /**
     * Codes must stay distinct, because AnalyticsTrackErrorPopupService matches them in a when,
     * and a duplicated value would always resolve to the first branch that lists it.
     */
    companion object {
        const val ADOPT_ERROR_CODE = 4000L
        const val FEED_ERROR_CODE = 4001L
        const val BUY_PET_ERROR_CODE = 4002L
        const val STARVE_ERROR_CODE = 4003L
        const val LEAVE_ERROR_CODE = 4004L
        const val UPDATE_SETTINGS_ERROR_CODE = 4006L
        const val GET_STATUS_ERROR_CODE = 4009L
        const val LEVEL_UP_ERROR_CODE = 4013L
        const val GET_RESCUE_PRICE_ERROR_CODE = 4014L
        const val RESCUE_ERROR_CODE = 4015L
        const val ITEM_NOT_FOUND_ERROR_CODE = 4016L
        const val CANNOT_EQUIP_ITEM_ERROR_CODE = 4017L
        const val GET_CARD_PRICE_ERROR_CODE = 4018L
        const val BUY_CARD_ERROR_CODE = 4019L
        const val ACCREDIT_ERROR_CODE = 4005L
        /**
         * PetErrorTracker compares against this value to decide whether to call
         * reportUnknownError.
         */
        const val UNKNOWN_ERROR_CODE = 4250L
    }
}
