/*
 * Loads the feature list from GetFeatures and caches the latest result in a BehaviorSubject, which
 * replays it to each new subscriber of getCachedFeatureStatusObservable. Subscribers never see the
 * raw cached list. Each emission is first filtered by remote toggles and a user-progress check,
 * then wrapped in a new FeatureStatusEvent. requestFeatures is the timed path: it reports to
 * analytics and caches an empty list on failure. refreshFeatures only caches successes and logs
 * errors. Nothing is cached until a request succeeds or requestFeatures fails, so earlier
 * subscribers receive nothing until then.
 */
package com.drabenex.preguntados.ui.dashboard.modes.v4.event;

import com.drabenex.preguntados.core.services.user.events.GameUserEvents;
import com.drabenex.preguntados.features.core.action.GetFeatures;
import com.drabenex.preguntados.features.core.domain.Feature;
import com.drabenex.preguntados.toggles.domain.service.TogglesService;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import org.joda.time.Instant;

public final class FeaturesService {
	private final GetFeatures getFeatures;
	private final TogglesService togglesService;
	private final ExceptionLogger exceptionLogger;
	private final GameUserEvents gameUserEvents;
	private final AnalyticsTracker analyticsTracker;
	/**
	 * Holds the unfiltered status; the public observable is derived from it in the constructor.
	 */
	private Subject<FeatureStatusEvent> cachedFeaturesSubject;
	private final Observable<FeatureStatusEvent> cachedFeatureStatusObservable;

	public FeaturesService(final GetFeatures getFeatures, final TogglesService togglesService,
			final ExceptionLogger exceptionLogger, final GameUserEvents gameUserEvents,
			final AnalyticsTracker analyticsTracker) {
		Intrinsics.checkParameterIsNotNull(getFeatures, "getFeatures");
		Intrinsics.checkParameterIsNotNull(togglesService, "togglesService");
		Intrinsics.checkParameterIsNotNull(exceptionLogger, "exceptionLogger");
		Intrinsics.checkParameterIsNotNull(gameUserEvents, "gameUserEvents");
		Intrinsics.checkParameterIsNotNull(analyticsTracker, "analyticsTracker");

		this.getFeatures = getFeatures;
		this.togglesService = togglesService;
		this.exceptionLogger = exceptionLogger;
		this.gameUserEvents = gameUserEvents;
		this.analyticsTracker = analyticsTracker;
		BehaviorSubject subject = BehaviorSubject.create();
		Intrinsics.checkExpressionValueIsNotNull(subject, "BehaviorSubject.create()");

		this.cachedFeaturesSubject = subject;
		// The filter runs in each subscriber's map chain when a value is delivered, so toggles are
		// read at delivery time, not when the value was cached. A toggle change shows only at the
		// next emission or a new subscription.
		Observable mapped = this.cachedFeaturesSubject.map(new Function<FeatureStatusEvent, List<Feature>>() {
			@Override
			public final List<Feature> apply(final FeatureStatusEvent status) {
				Intrinsics.checkParameterIsNotNull(status, "it");
				return FeaturesService.this.filterAvailableFeatures(status.getAvailableFeatures());
			}
		}).map(ClassicTournamentStatusMapper.INSTANCE);
		Intrinsics.checkExpressionValueIsNotNull(mapped, "cachedFeaturesSubject.ma… FeatureStatusEvent(it) }");
		this.cachedFeatureStatusObservable = mapped;
	}

	// Keeps only the features whose toggle or precondition allows them
	private final List<Feature> filterAvailableFeatures(List<Feature> list) {
		ArrayList arrayList = new ArrayList<>();

		// Holds the keep-or-drop decision for the current feature, whatever its type.
		boolean is_daily_question_vr_v4_enabled;

		for (Object obj : list) {
			// Example: with is_missions_v4_enabled off and a user who has finished a classic game
			// turn, the list MISSIONS, PIGGY_BANK and a type without a case becomes PIGGY_BANK and
			// that other feature. Types without a case are always kept, and the order is
			// preserved.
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
				case PIGGY_BANK:
					is_daily_question_vr_v4_enabled = isPiggyBankAvailable();
					break;
				case SURVIVAL:
					is_daily_question_vr_v4_enabled = isSurvivalEnabled();
					break;
				case SINGLE_MODE_TOPICS_V4:
					is_daily_question_vr_v4_enabled = isSingleModeTopicsV4Enabled();
					break;
				default:
					is_daily_question_vr_v4_enabled = true;
			}
			if (is_daily_question_vr_v4_enabled) {
				arrayList.add(obj);
			}
		}
		return arrayList;
	}

	/**
	 * The piggy bank depends on user progress rather than a toggle, so it stays out of the list
	 * until the user has finished a classic game turn.
	 */
	private final boolean isPiggyBankAvailable() {
		return gameUserEvents.hasUserFinishedAClassicGameTurn();
	}

	/**
	 * Each toggle check looks up its key with false as the second argument and returns isEnabled
	 * of the result.
	 */
	private final boolean isClassicTournamentEnabled() {
		return togglesService.find("is_classic_tournament_enabled", false).isEnabled();
	}

	private final boolean isDailyQuestionEnabled() {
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

	private final void logError(Throwable throwable) {
		exceptionLogger.log(throwable);
	}

	/**
	 * Used by refreshFeatures; unlike onRequestSucceeded, it reports nothing to analytics.
	 */
	private final void publishStatus(FeatureStatusEvent featureStatusEvent) {
		cacheStatus(featureStatusEvent);
	}

	/**
	 * On failure the tracker gets "default", subscribers get an empty feature list so every finder
	 * returns null, and the error is logged. doOnError does not consume the error, so it still
	 * reaches the Completable's subscriber.
	 */
	private final void onRequestFailed(Throwable throwable, Instant instant) {
		analyticsTracker.trackFeaturesRequestCompleted(instant, "default");

		List<Feature> list = CollectionsKt.emptyList();

		cacheStatus(new FeatureStatusEvent(list));
		exceptionLogger.log(throwable);
	}

	/**
	 * Tags the completed request as "api" before caching, so the analytics call happens before
	 * subscribers see the new status.
	 */
	private final void onRequestSucceeded(FeatureStatusEvent featureStatusEvent, Instant instant) {
		analyticsTracker.trackFeaturesRequestCompleted(instant, "api");
		cacheStatus(featureStatusEvent);
	}

	/**
	 * onNext replaces the value the subject replays, so later subscribers see only the newest
	 * status.
	 */
	private final void cacheStatus(FeatureStatusEvent featureStatusEvent) {
		cachedFeaturesSubject.onNext(featureStatusEvent);
	}

	public final Observable<FeatureStatusEvent> getCachedFeatureStatusObservable() {
		return cachedFeatureStatusObservable;
	}

	/**
	 * Untimed reload. Errors are only logged and no fallback is cached, so subscribers keep the
	 * previous status, and successes are cached without analytics. The caller holds the returned
	 * Disposable to cancel the request.
	 */
	public final io.reactivex.disposables.Disposable refreshFeatures() {
		final class RefreshErrorHandler extends kotlin.jvm.internal.Lambda implements Function1 {
			RefreshErrorHandler() {
				super(1);
			}

			@Override
			public Object invoke(Object obj) {
				invoke((Throwable)obj);
				return Unit.INSTANCE;
			}

			public final void invoke(final Throwable throwable) {
				Intrinsics.checkParameterIsNotNull(throwable, "it");
				FeaturesService.this.logError(throwable);
			}
		}

		final class RefreshSuccessHandler extends kotlin.jvm.internal.Lambda implements Function1 {
			RefreshSuccessHandler() {
				super(1);
			}

			public final void handleStatus(FeatureStatusEvent featureStatusEvent) {
				FeaturesService featuresService = FeaturesService.this;

				Intrinsics.checkExpressionValueIsNotNull(featureStatusEvent, "it");
				featuresService.publishStatus(featureStatusEvent);
			}

			@Override
			public Object invoke(Object obj) {
				handleStatus((FeatureStatusEvent)obj);
				return Unit.INSTANCE;
			}
		}

		Single statusSingle = getFeatures.execute()
				.map(RefreshStatusMapper.INSTANCE)
				.subscribeOn(Schedulers.io());

		Intrinsics.checkExpressionValueIsNotNull(statusSingle, "getFeatures.execute()\n  …scribeOn(Schedulers.io())");

		RefreshSuccessHandler refreshSuccess = new RefreshSuccessHandler();
		RefreshErrorHandler refreshError = new RefreshErrorHandler();

		// In this positional form, RxKotlin's subscribeBy takes the error handler before the
		// success handler.
		return io.reactivex.rxkotlin.SubscribersKt.subscribeBy(statusSingle, refreshError, refreshSuccess);
	}

	public final io.reactivex.Completable requestFeatures() {
		// ObjectRef lets the callbacks below read a time that the subscribe hook writes later.
		ObjectRef startTime = new ObjectRef<Instant>();
		startTime.element = Instant.now();

		// startTime is overwritten when the chain is subscribed, so analytics gets the
		// subscription time rather than the time requestFeatures was called. The Completable keeps
		// only completion or error, and the feature list reaches callers only through the cached
		// observable.
		io.reactivex.Completable completable = io.reactivex.Completable.fromSingle(getFeatures.execute().map(RequestStatusMapper.INSTANCE)
				.subscribeOn(Schedulers.io())
				.doOnSubscribe(new RequestStartTimeSetter(startTime))
				.doOnSuccess(new Consumer<FeatureStatusEvent>() {
					@Override
					public final void accept(final FeatureStatusEvent featureStatusEvent) {
						FeaturesService featuresService = FeaturesService.this;
						Intrinsics.checkExpressionValueIsNotNull(featureStatusEvent, "it");
						// Read when the callback runs, so it sees the value written at
						// subscription.
						Instant requestStart = (Instant)startTime.element;
						Intrinsics.checkExpressionValueIsNotNull(requestStart, "startTime");
						featuresService.onRequestSucceeded(featureStatusEvent, requestStart);
					}
				})
				.doOnError(new Consumer<Throwable>() {
					@Override
					public final void accept(final Throwable t) {
						FeaturesService featuresService = FeaturesService.this;
						Intrinsics.checkExpressionValueIsNotNull(t, "it");
						Instant requestStart = (Instant)startTime.element;
						Intrinsics.checkExpressionValueIsNotNull(requestStart, "startTime");
						featuresService.onRequestFailed(t, requestStart);
					}
				}));

		Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromSingle(g…esError(it, startTime) })");
		return completable;
	}
}
