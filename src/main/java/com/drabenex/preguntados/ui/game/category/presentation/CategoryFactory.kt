/*
 * Assembles the category screen presenter from app-wide singletons and factories. createPresenter
 * builds a logger, a balance getter, a filtered wallet event stream, two toggle checks and a
 * feature-loaded analytics action, then hands them to CategoryPresenter together with the view and
 * the optional ad space.
 */
package com.drabenex.preguntados.ui.game.category.presentation

import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.preguntados.classic.single.infrastructure.AmplitudeAnalyticsService
import com.drabenex.preguntados.core.infrastructure.PreguntadosEconomyServiceFactory
import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.factory.ExceptionLoggerFactory
import com.drabenex.preguntados.rightanswer.minishop.core.factory.RightAnswerFactory
import com.drabenex.preguntados.toggles.TogglesModule
import com.drabenex.preguntados.ui.game.category.action.IsClassicWrapperErrorTestEnabled
import com.drabenex.preguntados.ui.game.category.action.IsTimeAnalyzingEnabled
import com.drabenex.preguntados.ui.game.category.action.RegisterFeatureLoaded
import com.drabenex.preguntados.ui.game.category.infrastructure.RemotePreguntadosToggleService
import com.drabenex.preguntados.ui.game.category.infrastructure.service.LocalToggleService
import com.drabenex.preguntados.wallet.domain.notifier.event.EventType
import com.drabenex.preguntados.wallet.domain.notifier.event.WalletEvent

object CategoryFactory {

    @JvmStatic
    fun createPresenter(view: CategoryContract.View, adSpace: AdSpace?): CategoryContract.Presenter {
        val exceptionLogger = ExceptionLoggerFactory.provide()
        val getRightAnswerBalance = RightAnswerFactory.createGetRightAnswerBalance()
        val currencyEventObservable = observeCurrencyEvents()
        val isClassicWrapperEnabled = createIsClassicWrapperTestEnabled()
        val analyticsService = AmplitudeAnalyticsService(AndroidComponentsFactory.provideContext())


        // The time-analyzing check reads the same TogglesModule service as the classic wrapper
        // check, but through LocalToggleService, so it yields a deferred Single instead of a
        // Boolean.
        val togglesService = TogglesModule.togglesService
        val toggleService = LocalToggleService(togglesService)
        val registerFeatureLoaded = RegisterFeatureLoaded(analyticsService)
        val isTimeAnalyzingEnabled = IsTimeAnalyzingEnabled(toggleService)

        return CategoryPresenter(
            view,
            exceptionLogger,
            getRightAnswerBalance,
            currencyEventObservable,
            adSpace,
            isClassicWrapperEnabled,
            registerFeatureLoaded,
            isTimeAnalyzingEnabled
        )
    }

    @JvmStatic
    fun createIsClassicWrapperTestEnabled(): IsClassicWrapperErrorTestEnabled {
        return IsClassicWrapperErrorTestEnabled(RemotePreguntadosToggleService())
    }

    /**
     * Keeps only INCREASE wallet events: an increase with type COINS and a current amount of 150
     * emits CurrencyEvent("COINS", 150), and every other event type is dropped.
     */
    private fun observeCurrencyEvents() =
        PreguntadosEconomyServiceFactory.create()
            .observable
            .filter { event -> event.eventType == EventType.INCREASE }
            .map(toCurrencyEvent)

    /**
     * Held as a function-valued property that is initialized when the object first loads, so it
     * already exists before createPresenter can call observeCurrencyEvents.
     */
    private val toCurrencyEvent = fun(event: WalletEvent): CurrencyEvent {
        return CurrencyEvent(currencyTypeName(event.currencyType), event.currentAmount)
    }
}
