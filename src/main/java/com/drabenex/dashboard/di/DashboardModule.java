/*
 * Wires the dashboard's repositories and actions and links tutorial state to the app event bus.
 * init builds the shared preferences-backed tutorial repository and then attaches to the bus.
 * Events that pass TutorialSkippedFilter reach ClassicTutorialPopupResetter, which writes the
 * classic popup flag through that repository. The matches and features providers are static state
 * and must be set through their setters before the matching provide action methods are called,
 * because each repository is built from the provider's value at that moment. Every provide method
 * builds new repository and action objects on each call instead of caching them.
 */
package com.drabenex.dashboard.di;

import android.content.Context;

import com.drabenex.dashboard.domain.action.GetFeaturesInfo;
import com.drabenex.dashboard.domain.action.GetMatches;
import com.drabenex.dashboard.domain.action.HasLivesAction;
import com.drabenex.dashboard.domain.action.ReadTutorialStatus;
import com.drabenex.dashboard.domain.contract.FeaturesRepository;
import com.drabenex.dashboard.domain.contract.MatchesRepository;
import com.drabenex.dashboard.domain.contract.TutorialRepository;
import com.drabenex.dashboard.domain.service.EventBusEventsNotifier;
import com.drabenex.dashboard.domain.service.EventsNotifier;
import com.drabenex.dashboard.infrastructure.CachedFeaturesRepository;
import com.drabenex.dashboard.infrastructure.DashboardMatchesRepository;
import com.drabenex.dashboard.infrastructure.PreferencesTutorialRepository;
import com.drabenex.dashboard.infrastructure.repository.ApplicationEconomyService;
import com.drabenex.preguntados.eventbus.EventBusModule;
import com.drabenex.preguntados.eventbus.core.EventBus;
import com.drabenex.preguntados.eventbus.core.EventBusEvent;

import f.b.h0.Disposable;

import g.f0.d.Intrinsics;

public final class DashboardModule {
    public static final String ClassicTutorialKey = "tutorial_classic_popup";
    private static final String SkipTutorialType = "skip_intro_tutorial";
    private static final String SkippedTutorialType = "intro_tutorial_skipped";
    private static FeaturesProvider featuresProvider;
    private static MatchesProvider matchesProvider;
    public static final DashboardModule INSTANCE = new DashboardModule();
    public static final String PreferencesName = "dashboard_preferences";
    /**
     * Package-private so ClassicTutorialPopupResetter can read it; null until init runs.
     */
    static TutorialRepository tutorialRepository;
    /**
     * Holds the subscription from attachToEventBus. The field keeps the subscription after it is
     * disposed, so its isDisposed state decides whether attaching again is allowed.
     */
    private static Disposable eventBusDisposable;


    private DashboardModule() {
    }

    private final TutorialRepository createTutorialRepository(Context context) {
        return new PreferencesTutorialRepository(context);
    }

    /**
     * Synchronized on the class, as dettachFromEventBus is, so attach and detach cannot
     * interleave. It throws only while a live subscription exists; before the first attach, or
     * after a detach, it subscribes again.
     */
    public static final synchronized void attachToEventBus() {
        if (eventBusDisposable != null
                && !eventBusDisposable.isDisposed()) {
            throw new IllegalStateException("DashboardModule is already attached to event bus");
        }
        eventBusDisposable =
                EventBusModule.INSTANCE.getEventBus().observe()
                        .filter(TutorialSkippedFilter.INSTANCE).subscribe(ClassicTutorialPopupResetter.INSTANCE);
    }

    private final EventBus provideEventBus() {
        return EventBusModule.INSTANCE.getEventBus();
    }

    private final MatchesRepository createMatchesRepository() {
        MatchesProvider provider = matchesProvider;
        if (provider == null) {
            Intrinsics.d("matchesProvider");
        }

        return  new DashboardMatchesRepository(provider);
    }

    private final FeaturesRepository createFeaturesRepository() {
        FeaturesProvider provider = featuresProvider;
        if (provider == null) {
            Intrinsics.d("featuresProvider");
        }

        return new CachedFeaturesRepository(provider);
    }

    /**
     * Disposes the subscription but leaves it in the field; does nothing if attachToEventBus has
     * never run.
     */
    public static final synchronized void dettachFromEventBus() {
        if (eventBusDisposable != null) {
            eventBusDisposable.dispose();
        }
    }

    /**
     * Sets the tutorial repository before attaching, so the resetter finds it set once events
     * flow. A second call without a detach in between throws IllegalStateException from
     * attachToEventBus.
     */
    public static final void init(Context context) {
        Intrinsics.b(context, "context");
        tutorialRepository = (TutorialRepository)(new PreferencesTutorialRepository(context));
        attachToEventBus();
    }

    /**
     * Stores the features provider that createFeaturesRepository reads when
     * provideGetFeaturesInfoAction runs.
     */
    public static final void setEventsRepository(FeaturesProvider featuresProvider) {
        Intrinsics.b(featuresProvider, "featuresProvider");
        DashboardModule.featuresProvider = featuresProvider;
    }

    public static final void setMatchesProvider(MatchesProvider matchesProvider) {
        Intrinsics.b(matchesProvider, "matchesProvider");
        DashboardModule.matchesProvider = matchesProvider;
    }

    public final void notifySkipTutorialIntention() {
        // Publishes the skip intention. Its type differs from the one TutorialSkippedFilter
        // accepts, so this event itself never reaches the resetter.
        EventBusModule.INSTANCE.getEventBus().notify(new EventBusEvent("skip_intro_tutorial", null, 2, null));
    }

    public final EventsNotifier provideEventsNotifier() {
        return (EventsNotifier)(new EventBusEventsNotifier(this.provideEventBus()));
    }

    public final GetFeaturesInfo provideGetFeaturesInfoAction() {
        return new GetFeaturesInfo(this.createFeaturesRepository());
    }

    public final GetMatches provideGetMatchesAction() {
        return new GetMatches(this.createMatchesRepository());
    }

    /**
     * Builds a fresh PreferencesTutorialRepository from the given context instead of reusing the
     * shared one set by init.
     */
    public final ReadTutorialStatus provideGetTutorialStatusAction$dashboard_release(Context context) {
        Intrinsics.b(context, "context");
        return new ReadTutorialStatus(this.createTutorialRepository(context));
    }

    public final HasLivesAction provideHasLivesAction() {
        return new HasLivesAction(this.createEconomyService());
    }

    private final ApplicationEconomyService createEconomyService() {
        return new ApplicationEconomyService();
    }
}
