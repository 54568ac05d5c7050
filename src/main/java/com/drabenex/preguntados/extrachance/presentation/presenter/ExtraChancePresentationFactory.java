/*
 * Builds the three extra-chance presenters, each bound to a view and an ExtraChanceInfo. Every
 * builder takes a Context from AndroidComponentsFactory and asks ExtraChanceFactory,
 * CreditsFactory, PreguntadosEconomyServiceFactory and AdRewardTrackerFactory for the
 * collaborators. It then passes them, with the view and info, to the presenter's constructor in
 * one fixed positional order. The preview builder and the standard builder match line for line
 * apart from their view and presenter types. The version-two builder differs in which credits
 * stream it passes, and the class keeps no state beyond its single instance.
 */
package com.drabenex.preguntados.extrachance.presentation.presenter;

import android.content.Context;

import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardTracker;
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardTrackerFactory;
import com.drabenex.preguntados.core.action.credits.ConsumeCredits;
import com.drabenex.preguntados.core.action.credits.GetCredits;
import com.drabenex.preguntados.core.infrastructure.PreguntadosEconomyServiceFactory;
import com.drabenex.preguntados.core.infrastructure.credits.factory.CreditsEvent;
import com.drabenex.preguntados.core.infrastructure.credits.factory.CreditsFactory;
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;
import com.drabenex.preguntados.extrachance.core.ExtraChanceFactory;
import com.drabenex.preguntados.extrachance.core.analytics.ExtraChanceTracker;
import com.drabenex.preguntados.extrachance.core.domain.action.ClearExtraChance;
import com.drabenex.preguntados.extrachance.core.domain.action.ConsumeExtraChance;
import com.drabenex.preguntados.extrachance.core.domain.action.GetExtraChanceCosts;
import com.drabenex.preguntados.extrachance.core.domain.action.GetExtraChances;
import com.drabenex.preguntados.extrachance.core.domain.action.LoadExtraChance;
import com.drabenex.preguntados.extrachance.core.domain.event.ExtraChanceEvent;
import com.drabenex.preguntados.extrachance.core.service.VersionService;
import com.drabenex.preguntados.extrachance.presentation.model.ExtraChanceInfo;
import com.drabenex.preguntados.extrachance.presentation.presenter.nextQuestion.ExtraChancePresenterNextQuestionPreview;
import com.drabenex.preguntados.extrachance.presentation.view.ExtraChanceVersionTwoView;
import com.drabenex.preguntados.extrachance.presentation.view.ExtraChanceView;
import com.drabenex.preguntados.extrachance.presentation.view.nextQuestion.ExtraChanceViewNextQuestionPreview;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;

import io.reactivex.Observable;
import io.reactivex.subjects.Subject;

import kotlin.jvm.internal.Intrinsics;

public final class ExtraChancePresentationFactory {

    /**
     * Single shared instance; callers must go through INSTANCE because the constructor below is
     * private.
     */
    public static final ExtraChancePresentationFactory INSTANCE = new ExtraChancePresentationFactory();

    private ExtraChancePresentationFactory() {
    }

    /**
     * Each call asks the factories again for every collaborator; the extra-chance event subject is
     * the only one fetched through a static getter rather than an INSTANCE create method.
     */
    public final ExtraChancePresenterNextQuestionPreview createNextQuestionPreviewPresenter(ExtraChanceViewNextQuestionPreview view, ExtraChanceInfo info) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(info, "info");
        Context context = AndroidComponentsFactory.provideContext();

        VersionService versionService = ExtraChanceFactory.INSTANCE.createVersionService();

        GetExtraChances getExtraChances = ExtraChanceFactory.INSTANCE.createGetFreeExtraChances();

        GetExtraChanceCosts getExtraChanceCosts = ExtraChanceFactory.INSTANCE.createGetExtraChancePrice();

        GetCredits getCredits = CreditsFactory.createGetCredits();

        // Checks the Context for null just before its first use, so a null from provideContext
        // fails here with an IllegalStateException instead of inside the economy service factory.
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        PreguntadosEconomyService preguntadosEconomyService = PreguntadosEconomyServiceFactory.create(context);

        ConsumeExtraChance consumeExtraChance = ExtraChanceFactory.INSTANCE.createConsumeFreeExtraChance();

        Subject<ExtraChanceEvent> extraChancesSubject = ExtraChanceFactory.getExtraChanceSubject();

        ConsumeCredits consumeCredits = CreditsFactory.INSTANCE.createConsumeCredits();

        ExtraChanceTracker extraChanceTracker = ExtraChanceFactory.INSTANCE.createExtraChanceTracker(context);

        // This observable fills the presenter's credits-event slot; the version-two builder puts a
        // different stream in that position.
        Observable<CreditsEvent> creditsIncreaseSubject = CreditsFactory.createCreditsIncreaseObservable();

        // The one Context obtained above feeds the economy service, the extra-chance tracker and
        // this ad reward tracker.
        AdRewardTracker adRewardTracker = AdRewardTrackerFactory.Companion.createWithStatus(context);
        // The info goes to the presenter, which hands it to LoadExtraChance on each load, so loading
        // and the presenter work from one ExtraChanceInfo.
        LoadExtraChance loadExtraChance = ExtraChanceFactory.INSTANCE.createLoadExtraChance();

        ClearExtraChance clearExtraChance = ExtraChanceFactory.INSTANCE.createClearExtraChance();

        // All 15 arguments are positional, with the view first and the info last, so any
        // reordering here must match the constructor exactly or the wrong collaborator lands in a
        // slot of the same type.
        return new ExtraChancePresenterNextQuestionPreview(view, versionService, getExtraChances, getExtraChanceCosts, getCredits, preguntadosEconomyService, consumeExtraChance, extraChancesSubject, consumeCredits, extraChanceTracker, creditsIncreaseSubject, adRewardTracker, loadExtraChance, clearExtraChance, info);
    }

    /**
     * Wires the standard presenter with exactly the same collaborators and order as the preview
     * builder; the two are separate copies, so a wiring change made in one is not picked up by the
     * other.
     */
    public final ExtraChancePresenter createPresenter(ExtraChanceView view, ExtraChanceInfo info) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(info, "info");
        Context context = AndroidComponentsFactory.provideContext();

        VersionService versionService = ExtraChanceFactory.INSTANCE.createVersionService();

        GetExtraChances getExtraChances = ExtraChanceFactory.INSTANCE.createGetFreeExtraChances();

        GetExtraChanceCosts getExtraChanceCosts = ExtraChanceFactory.INSTANCE.createGetExtraChancePrice();

        GetCredits getCredits = CreditsFactory.createGetCredits();

        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        PreguntadosEconomyService preguntadosEconomyService = PreguntadosEconomyServiceFactory.create(context);

        ConsumeExtraChance consumeExtraChance = ExtraChanceFactory.INSTANCE.createConsumeFreeExtraChance();

        // Like the preview builder, the event subject comes from the static getter while the other
        // collaborators come from create calls.
        Subject<ExtraChanceEvent> extraChancesSubject = ExtraChanceFactory.getExtraChanceSubject();

        ConsumeCredits consumeCredits = CreditsFactory.INSTANCE.createConsumeCredits();

        ExtraChanceTracker extraChanceTracker = ExtraChanceFactory.INSTANCE.createExtraChanceTracker(context);

        Observable<CreditsEvent> creditsIncreaseSubject = CreditsFactory.createCreditsIncreaseObservable();

        AdRewardTracker adRewardTracker = AdRewardTrackerFactory.Companion.createWithStatus(context);
        LoadExtraChance loadExtraChance = ExtraChanceFactory.INSTANCE.createLoadExtraChance();

        ClearExtraChance clearExtraChance = ExtraChanceFactory.INSTANCE.createClearExtraChance();

        // Same 15-slot positional order as the preview presenter's constructor call; only the
        // presenter class and view type differ.
        return new ExtraChancePresenter(view, versionService, getExtraChances, getExtraChanceCosts, getCredits, preguntadosEconomyService, consumeExtraChance, extraChancesSubject, consumeCredits, extraChanceTracker, creditsIncreaseSubject, adRewardTracker, loadExtraChance, clearExtraChance, info);
    }

    /**
     * Builds the version-two presenter (ExtraChanceVersionTwoPopUpFragment's): the standard
     * presenter's collaborators, with the credits mini shop's purchases as the credits events.
     */
    public final ExtraChanceVersionTwoPresenter createPresenterVersionTwo(ExtraChanceVersionTwoView view, ExtraChanceInfo info) {
        // One Context serves all three context-dependent factories in the inline constructor call
        // below.
        Context context = AndroidComponentsFactory.provideContext();
        // Collaborators are created inline in the same slot order as the other builders; since the
        // constructor reads them by position, keeping that order intact is what keeps each slot
        // correct.
        return new ExtraChanceVersionTwoPresenter(view, ExtraChanceFactory.INSTANCE.createVersionService(),
                ExtraChanceFactory.INSTANCE.createGetFreeExtraChances(), ExtraChanceFactory.INSTANCE.createGetExtraChancePrice(),
                CreditsFactory.createGetCredits(), PreguntadosEconomyServiceFactory.create(context),
                ExtraChanceFactory.INSTANCE.createConsumeFreeExtraChance(), ExtraChanceFactory.getExtraChanceSubject(),
                CreditsFactory.INSTANCE.createConsumeCredits(), ExtraChanceFactory.INSTANCE.createExtraChanceTracker(context),
                CreditsFactory.createCreditsMiniShopSubject(), AdRewardTrackerFactory.Companion.createWithStatus(context),
                ExtraChanceFactory.INSTANCE.createLoadExtraChance(), ExtraChanceFactory.INSTANCE.createClearExtraChance(), info);
    }
}
