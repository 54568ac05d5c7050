package com.drabenex.preguntados.ui.dashboard.modes.v4.event;

import com.drabenex.preguntados.core.services.user.events.GameUserEvents;
import com.drabenex.preguntados.features.core.action.GetFeatures;
import com.drabenex.preguntados.features.core.domain.Feature;
import com.drabenex.preguntados.toggles.domain.service.TogglesService;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import java.util.ArrayList;
import java.util.List;

import k.a.c0;
import k.a.l0.f_2;
import k.a.l0.n_2;
import k.a.s0.a;
import k.a.t;
import k.a.t0.b;
import k.a.t0.e_2;

import m.a0.i_2;
import m.f0.c.l_2;
import m.f0.d.d0;
import m.f0.d.m_2;
import m.y;

import org.joda.time.Instant;

/**
 * Loads features, caches the latest status and exposes it filtered by toggles and user progress.
 */
public final class FeaturesService {
	private final GetFeatures getFeatures;
	private final TogglesService togglesService;
	private final ExceptionLogger exceptionLogger;
	private final GameUserEvents gameUserEvents;
	private final AnalyticsTracker analyticsTracker;
	private e_2<FeatureStatusEvent> cachedFeaturesSubject;
	private final t<FeatureStatusEvent> cachedFeatureStatusObservable;

	public FeaturesService(final GetFeatures getFeatures, final TogglesService togglesService,
			final ExceptionLogger exceptionLogger, final GameUserEvents gameUserEvents,
			final AnalyticsTracker analyticsTracker) {
		m_2.c(getFeatures, "getFeatures");
		m_2.c(togglesService, "togglesService");
		m_2.c(exceptionLogger, "exceptionLogger");
		m_2.c(gameUserEvents, "gameUserEvents");
		m_2.c(analyticsTracker, "analyticsTracker");

		this.getFeatures = getFeatures;
		this.togglesService = togglesService;
		this.exceptionLogger = exceptionLogger;
		this.gameUserEvents = gameUserEvents;
		this.analyticsTracker = analyticsTracker;
		// The subject stores the unfiltered status; the filter runs on the way out, so toggle
		// state is read at each emission.
		b subject = b.d();
		m_2.b(subject, "BehaviorSubject.create()");

		this.cachedFeaturesSubject = subject;
		// Two steps: remove features that are turned off, then wrap what is left in a new
		// FeatureStatusEvent.
		t mapped = this.cachedFeaturesSubject.map(new n_2<FeatureStatusEvent, List<Feature>>() {
			@Override
			public final List<Feature> apply(final FeatureStatusEvent status) {
				m_2.c(status, "it");
				return FeaturesService.this.filterAvailableFeatures(status.getAvailableFeatures());
			}
		}).map(ClassicTournamentStatusMapper.INSTANCE);
		m_2.b(mapped, "cachedFeaturesSubject.ma… FeatureStatusEvent(it) }");
		this.cachedFeatureStatusObservable = mapped;
	}

	// Keeps only the features whose toggle or precondition allows them
	private final List<Feature> filterAvailableFeatures(List<Feature> list) {
		ArrayList arrayList = new ArrayList<>();

		boolean is_daily_question_vr_v4_enabled;

		// Input order is kept, so the find methods still return the first match.
		for (Object obj : list) {
			switch (((Feature)obj).getName()) {
				case CLASSIC_TOURNAMENT_V1:
					is_daily_question_vr_v4_enabled = isClassicTournamentEnabled();
					break;
				case DAILY_QUESTION_V3:
					is_daily_question_vr_v4_enabled = isDailyQuestionEnabled();
					break;
				case MISSIONS:
					is_daily_question_vr_v4_enabled = isMissionsEnabled();
					break;
				// Gated on user progress instead of a toggle: shown only after the user has
				// finished a classic game turn.
				case PIGGY_BANK:
					is_daily_question_vr_v4_enabled = isPiggyBankAvailable();
					break;
				case SURVIVAL:
					is_daily_question_vr_v4_enabled = isSurvivalEnabled();
					break;
				case SINGLE_MODE_TOPICS_V4:
					is_daily_question_vr_v4_enabled = isSingleModeTopicsV4Enabled();
					break;
				// Feature names not listed here are always kept.
				default:
					is_daily_question_vr_v4_enabled = true;
			}
			if (is_daily_question_vr_v4_enabled) {
				arrayList.add(obj);
			}
		}
		return arrayList;
	}

	private final boolean isPiggyBankAvailable() {
		return gameUserEvents.hasUserFinishedAClassicGameTurn();
	}

	private final boolean isClassicTournamentEnabled() {
		return togglesService.find("is_classic_tournament_enabled", false).isEnabled();
	}

	private final boolean isDailyQuestionEnabled() {
		// The DAILY_QUESTION_V3 feature is gated by this v4 toggle key.
		return togglesService.find("is_daily_question_vr_v4_enabled", false).isEnabled();
	}

	private final boolean isMissionsEnabled() {
		return togglesService.find("is_missions_v4_enabled", false).isEnabled();
	}

	private final boolean isSurvivalEnabled() {
		return togglesService.find("is_survival_v2_ru_enabled", false).isEnabled();
	}

	private final boolean isSingleModeTopicsV4Enabled() {
		return togglesService.find("is_single_mode_topics_v4_enabled", false).isEnabled();
	}

	private final void logError(Throwable th) {
		exceptionLogger.log(th);
	}

	private final void publishStatus(FeatureStatusEvent featureStatusEvent) {
		cacheStatus(featureStatusEvent);
	}

	/**
	 * On failure an empty list is cached, so subscribers get a status with no features instead of
	 * waiting. The request is tracked with fallback "default" before the error is logged.
	 */
	private final void onRequestFailed(Throwable th, Instant instant) {
		analyticsTracker.trackFeaturesRequestCompleted(instant, "default");

		List<Feature> list = i_2.e();

		cacheStatus(new FeatureStatusEvent(list));
		exceptionLogger.log(th);
	}

	/**
	 * Tracked with fallback "api" before the status is cached.
	 */
	private final void onRequestSucceeded(FeatureStatusEvent featureStatusEvent, Instant instant) {
		analyticsTracker.trackFeaturesRequestCompleted(instant, "api");
		cacheStatus(featureStatusEvent);
	}

	private final void cacheStatus(FeatureStatusEvent featureStatusEvent) {
		cachedFeaturesSubject.onNext(featureStatusEvent);
	}

	public final t<FeatureStatusEvent> getCachedFeatureStatusObservable() {
		return cachedFeatureStatusObservable;
	}

	/**
	 * Unlike requestFeatures, a failure here is only logged: no fallback status is cached and
	 * nothing is tracked.
	 */
	public final k.a.j0.b refreshFeatures() {
		final class RefreshErrorHandler extends m.f0.d.n_2 implements l_2 {
			RefreshErrorHandler() {
				super(1);
			}

			@Override
			public Object invoke(Object obj) {
				invoke((Throwable)obj);
				return y.a;
			}

			public final void invoke(final Throwable th) {
				m_2.c(th, "it");
				FeaturesService.this.logError(th);
			}
		}

		final class RefreshSuccessHandler extends m.f0.d.n_2 implements l_2 {
			RefreshSuccessHandler() {
				super(1);
			}

			public final void handleStatus(FeatureStatusEvent featureStatusEvent) {
				FeaturesService featuresService = FeaturesService.this;

				m_2.b(featureStatusEvent, "it");
				featuresService.publishStatus(featureStatusEvent);
			}

			@Override
			public Object invoke(Object obj) {
				handleStatus((FeatureStatusEvent)obj);
				return y.a;
			}
		}

		// The raw list is wrapped without filtering; filtering happens in
		// cachedFeatureStatusObservable.
		c0 statusSingle = getFeatures.execute()
				.C(RefreshStatusMapper.INSTANCE)
				.P(a.c());

		m_2.b(statusSingle, "getFeatures.execute()\n  …scribeOn(Schedulers.io())");

		RefreshSuccessHandler refreshSuccess = new RefreshSuccessHandler();
		RefreshErrorHandler refreshError = new RefreshErrorHandler();

		return k.a.r0.e_2.d(statusSingle, refreshError, refreshSuccess);
	}

	/**
	 * The work runs only when the returned completable is subscribed. Success and failure both
	 * cache a status and track the request time.
	 */
	public final k.a.b requestFeatures() {
		d0 startTime = new d0<Instant>();
		// This value is replaced when the request is subscribed, so the measured time starts at
		// subscription, not at this call.
		startTime.a = Instant.now();

		k.a.b completable = k.a.b.D(getFeatures.execute().C(RequestStatusMapper.INSTANCE)
				.P(a.c())
				.o(new RequestStartTimeSetter(startTime))
				.p(new f_2<FeatureStatusEvent>() {
					@Override
					public final void accept(final FeatureStatusEvent featureStatusEvent) {
						FeaturesService featuresService = FeaturesService.this;
						m_2.b(featureStatusEvent, "it");
						Instant requestStart = (Instant)startTime.a;
						m_2.b(requestStart, "startTime");
						featuresService.onRequestSucceeded(featureStatusEvent, requestStart);
					}
				})
				.n(new f_2<Throwable>() {
					@Override
					public final void accept(final Throwable t) {
						FeaturesService featuresService = FeaturesService.this;
						m_2.b(t, "it");
						Instant requestStart = (Instant)startTime.a;
						m_2.b(requestStart, "startTime");
						featuresService.onRequestFailed(t, requestStart);
					}
				}));

		m_2.b(completable, "Completable.fromSingle(g…esError(it, startTime) })");
		return completable;
	}
}
