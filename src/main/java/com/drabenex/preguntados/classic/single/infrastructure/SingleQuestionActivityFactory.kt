/*
 * Builds launch Intents and ViewModel factories for the classic game's single-question screen.
 * create and createForCrown first look for a spin of the wanted type in the game's spin list, and
 * return null when there is none. Otherwise a feature toggle, read again on every call, chooses
 * between the gems activity and the no-gems activity. Both variants get a ClassicGameWrapper
 * holding the game, spin type, id, retry flag, answer time and, for crown spins, the requested
 * category. The two ViewModel factories match the two variants, and only the gems one injects
 * IncreaseGems.
 */
package com.drabenex.preguntados.classic.single.infrastructure

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.classic.single.domain.action.NotifyQuestionPresented
import com.drabenex.preguntados.classic.single.domain.service.PopupErrorTrackingService
import com.drabenex.preguntados.classic.single.presentation.ClassicGameWrapper
import com.drabenex.preguntados.classic.single.presentation.SingleQuestionActivity
import com.drabenex.preguntados.classic.single.presentation.SingleQuestionActivityWithoutGems
import com.drabenex.preguntados.classic.single.presentation.SingleQuestionViewModel
import com.drabenex.preguntados.classic.single.presentation.SingleQuestionViewModelWithoutGems
import com.drabenex.preguntados.core.infrastructure.gems.GemsInstanceProvider
import com.drabenex.preguntados.datasource.dto.GameDTO
import com.drabenex.preguntados.datasource.dto.SpinDTO
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory
import com.drabenex.preguntados.datasource.dto.enums.SpinType
import com.drabenex.preguntados.economy.core.domain.action.gems.IncreaseGems
import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.toggles.TogglesModule

object SingleQuestionActivityFactory {

    @JvmStatic
    fun create(context: Context, gameDto: GameDTO, gameId: Long, selectedAnswerTime: Int, isRetry: Boolean): Intent? =
        findSpinByType(gameDto, SpinType.NORMAL)?.let {
            // The spin that was found is not used; it only decides whether an Intent is built, so
            // a game with no NORMAL spin gives null.
            createNormalIntent(context, gameDto, gameId, isRetry, selectedAnswerTime)
        }

    @JvmStatic
    fun createForCrown(
        context: Context,
        gameDto: GameDTO,
        requestedCrown: QuestionCategory,
        gameId: Long,
        selectedAnswerTime: Int,
        isRetry: Boolean
    ): Intent? =
        findSpinByType(gameDto, SpinType.CROWN)?.let {
            // This toggle check is the same one createNormalIntent makes; both branches build the
            // same wrapper with SpinType.CROWN and the requested category.
            if (isGachaGemsToShopEnabled()) {
                SingleQuestionActivityWithoutGems.getIntent(
                    context,
                    ClassicGameWrapper(
                        gameDto,
                        SpinType.CROWN,
                        gameId,
                        isRetry,
                        selectedAnswerTime,
                        requestedCrown
                    )
                )
            } else {
                SingleQuestionActivity.getIntent(
                    context,
                    ClassicGameWrapper(
                        gameDto,
                        SpinType.CROWN,
                        gameId,
                        isRetry,
                        selectedAnswerTime,
                        requestedCrown
                    )
                )
            }
        }

    @JvmStatic
    fun createViewModel(): ViewModelProvider.Factory {
        return object : ViewModelProvider.Factory {
            /**
             * modelClass is not consulted; every call builds a new SingleQuestionViewModel and
             * returns it cast to T.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Dependencies come from the providers on each create call, so each ViewModel gets
                // its own instances.
                val increaseGems: IncreaseGems = GemsInstanceProvider.provideIncreaseGems()
                val popupTrackingService: PopupErrorTrackingService = ActionsFactory.createPopupTrackingService()
                return SingleQuestionViewModel(
                    increaseGems,
                    popupTrackingService,
                    getNotifyQuestionPresented()
                ) as T
            }
        }
    }

    @JvmStatic
    fun createViewModelWithoutGems(): ViewModelProvider.Factory {
        return object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The no-gems variant takes no IncreaseGems and gets only popup tracking and the
                // presented-question notifier.
                return SingleQuestionViewModelWithoutGems(
                    ActionsFactory.createPopupTrackingService(),
                    getNotifyQuestionPresented()
                ) as T
            }
        }
    }

    /**
     * Each call wraps the event bus from EventBusModule in a new NotifyQuestionPresented.
     */
    private fun getNotifyQuestionPresented(): NotifyQuestionPresented =
        NotifyQuestionPresented(EventBusModule.getEventBus())

    /**
     * The toggle is looked up on each call and not cached, so a change takes effect on the next
     * Intent.
     */
    private fun isGachaGemsToShopEnabled(): Boolean =
        TogglesModule.getTogglesService().find("is_gacha_gems_to_shop_enabled", false).isEnabled

    /**
     * Gives the first spin whose type matches, or null when the list has none of that type.
     */
    private fun findSpinByType(dto: GameDTO, type: SpinType): SpinDTO? =
        dto.spinsData.spins.find { type == it.type }

    private fun createNormalIntent(
        context: Context,
        dto: GameDTO,
        gameId: Long,
        isRetry: Boolean,
        selectedAnswerTime: Int
    ): Intent {
        // Normal spins put null in the wrapper's requested-category slot, unlike crown spins.
        return if (isGachaGemsToShopEnabled()) {
            SingleQuestionActivityWithoutGems.getIntent(
                context,
                ClassicGameWrapper(dto, SpinType.NORMAL, gameId, isRetry, selectedAnswerTime, null)
            )

        } else {
            SingleQuestionActivity.getIntent(
                context,
                ClassicGameWrapper(dto, SpinType.NORMAL, gameId, isRetry, selectedAnswerTime, null)
            )
        }
    }

}
