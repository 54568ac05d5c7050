/*
 * Builds the extra chance actions and services, wiring every repository-backed action to the same
 * in-memory extra chance and image repositories held by this object. Because they share these
 * instances, an extra chance stored by LoadExtraChance is what GetExtraChanceQuestion,
 * GetExtraChanceCosts and ConsumeExtraChance later read, and ClearExtraChance empties it for all
 * of them. Wallet-facing actions work on the shared Wallet object, either directly or through a
 * new EconomyWalletService per call.
 */
package com.drabenex.extrachance.core

import android.content.Context

import com.drabenex.extrachance.ExtraChanceEvents
import com.drabenex.extrachance.ExtraChanceModule
import com.drabenex.extrachance.core.analytics.ExtraChanceTracker
import com.drabenex.extrachance.core.domain.action.ClearExtraChance
import com.drabenex.extrachance.core.domain.action.ConsumeCredits
import com.drabenex.extrachance.core.domain.action.ConsumeExtraChance
import com.drabenex.extrachance.core.domain.action.GetCoins
import com.drabenex.extrachance.core.domain.action.GetCredits
import com.drabenex.extrachance.core.domain.action.GetExtraChanceCosts
import com.drabenex.extrachance.core.domain.action.GetExtraChanceQuestion
import com.drabenex.extrachance.core.domain.action.GetExtraChances
import com.drabenex.extrachance.core.domain.action.LoadExtraChance
import com.drabenex.extrachance.core.domain.action.SaveExtraChance
import com.drabenex.extrachance.core.domain.action.ShouldShowVideoConfiguration
import com.drabenex.extrachance.core.service.VersionService
import com.drabenex.extrachance.core.service.WalletService
import com.drabenex.extrachance.infrastructure.analytics.AnalyticsExtraChanceTracker
import com.drabenex.extrachance.infrastructure.repository.ExtraChanceInMemoryImageRepository
import com.drabenex.extrachance.infrastructure.repository.InMemoryExtraChanceRepository
import com.drabenex.extrachance.infrastructure.service.AppVersionService
import com.drabenex.extrachance.infrastructure.service.EconomyWalletService
import com.drabenex.extrachance.infrastructure.toggle.ExtraChanceToggleService
import com.drabenex.extrachance.presentation.model.ExtraChanceInfo
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.toggles.TogglesModule
import com.drabenex.preguntados.wallet.Wallet

import io.reactivex.rxjava3.core.Observable

object ExtraChanceFactory {

    /**
     * One instance for the life of this object, and every action built here reads or writes it, so
     * its contents outlive any single action.
     */
    private val repository = InMemoryExtraChanceRepository()
    /**
     * Shared with ClearExtraChance and handed out by provideExtraChanceImageRepository, so
     * clearing it affects every holder.
     */
    private val imageRepository = ExtraChanceInMemoryImageRepository()

    /**
     * Built on first access; every later access returns that same instance.
     */
    val eventBus: ExtraChanceEvents by lazy { ExtraChanceEvents() }

    fun createClearExtraChance(): ClearExtraChance = ClearExtraChance(repository, imageRepository)

    fun createConsumeCredits(): ConsumeCredits =
        ConsumeCredits(createWalletService(), ExtraChanceModule.provideInventoryService())

    fun createConsumeFreeExtraChance(): ConsumeExtraChance =
        ConsumeExtraChance(repository, createWalletService(), ExtraChanceModule.provideInventoryService())

    /**
     * Emits one CreditsEvent per credits wallet event of increase type, with other event types
     * filtered out before mapping; an increase event with current amount 120 yields
     * CreditsEvent(120).
     */
    fun createCreditsIncreaseObservable(): Observable<CreditsEvent> {
        return Wallet.observe("CREDITS")
            .filter(IncreaseEventFilter)
            .map(CreditsEventMapper)
    }

    fun createExtraChanceTracker(context: Context): ExtraChanceTracker {
        return AnalyticsExtraChanceTracker(
            AnalyticsFactory.createTrackEventAction(),
            AnalyticsFactory.createTrackFirebaseEventAction(context),
            ExtraChanceModule.provideIsNextQuestionPreviewEnabled()
        )
    }

    fun createGetCoins(): GetCoins = GetCoins(Wallet)

    fun createGetCredits(): GetCredits = GetCredits(Wallet)

    fun createGetExtraChancePrice(): GetExtraChanceCosts = GetExtraChanceCosts(repository)

    fun createGetExtraChanceQuestion(): GetExtraChanceQuestion {
        return GetExtraChanceQuestion(repository)
    }

    fun createGetFreeExtraChances(): GetExtraChances = GetExtraChances(repository)

    /**
     * The service comes from the placement's provider and provide() runs anew on each call, while
     * the target repository is always the shared one.
     */
    fun createLoadExtraChance(info: ExtraChanceInfo): LoadExtraChance {
        val provider = info.placement.provider
        return LoadExtraChance(provider.provide(), repository)
    }

    fun createSaveExtraChance(): SaveExtraChance =
        SaveExtraChance(repository)

    fun createVersionService(): VersionService = AppVersionService()

    /**
     * A new service on each call, always over the same Wallet object, so no balance is held here.
     */
    fun createWalletService(): WalletService {
        return EconomyWalletService(Wallet)
    }

    /**
     * Exposes the shared repository itself, so writes through it are seen by every action built
     * here.
     */
    fun getRepository(): InMemoryExtraChanceRepository = this.repository

    fun provideExtraChanceImageRepository(): ExtraChanceInMemoryImageRepository = imageRepository

    fun provideExtraChanceShouldShowVideoConfiguration(): ShouldShowVideoConfiguration =
        ShouldShowVideoConfiguration()

    fun provideExtraChanceToggleService(): ExtraChanceToggleService {
        return ExtraChanceToggleService(TogglesModule.getTogglesService())
    }
}
