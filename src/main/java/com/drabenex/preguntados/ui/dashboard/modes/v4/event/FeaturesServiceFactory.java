/*
 * Builds FeaturesService once and returns that same instance to every later create call until
 * clean discards it. The first create gathers the feature loader, toggles service, exception
 * logger, user events and an analytics tracker from their own factories. Those dependencies stay
 * fixed for the life of that instance.
 */
package com.drabenex.preguntados.ui.dashboard.modes.v4.event;

import android.content.Context;

import com.drabenex.preguntados.analytics.core.actions.TrackEvent;
import com.drabenex.preguntados.analytics.core.actions.WhiteListEvent;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.ExceptionLoggerFactory;
import com.drabenex.preguntados.features.core.action.GetFeatures;
import com.drabenex.preguntados.features.infrastructure.repository.FeaturesFactory;
import com.drabenex.preguntados.toggles.TogglesModule;
import com.drabenex.preguntados.toggles.domain.service.TogglesService;
import com.drabenex.preguntados.user.events.GameUserEventsFactory;
import com.drabenex.preguntados.user.events.GameUserEventsSharedPreferences;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import kotlin.jvm.internal.Intrinsics;

public final class FeaturesServiceFactory {

	public static final FeaturesServiceFactory INSTANCE = new FeaturesServiceFactory();

	/**
	 * Null before the first create and after clean; it is set only inside create.
	 */
	private static FeaturesService service;

	private FeaturesServiceFactory() {

	}

	/**
	 * Needs the application Context from AndroidComponentsFactory to build the track-event action,
	 * which is paired with the white-list event action.
	 */
	private final AmplitudeAnalyticsTracker createAnalyticsTracker() {
		Context context = AndroidComponentsFactory.provideContext();
		Intrinsics.checkExpressionValueIsNotNull(context, "AndroidComponentsFactory.provideContext()");
		TrackEvent trackEvent = AnalyticsFactory.createTrackEventAction(context);
		WhiteListEvent whiteListEvent = AnalyticsFactory.createWhiteListEventAction();
		return new AmplitudeAnalyticsTracker(trackEvent, whiteListEvent);
	}

	/**
	 * The next create then builds a fresh service with a new, empty cache subject, while code
	 * still holding the old instance keeps using it and its cached status.
	 */
	public final static void clean() {
		service = null;
	}

	public final static FeaturesService create() {

		if (service == null) {
			GetFeatures getFeatures = FeaturesFactory.provideGetFeatures();
			TogglesService togglesService = TogglesModule.Companion.getTogglesService();
			ExceptionLogger provide = ExceptionLoggerFactory.provide();
			Intrinsics.checkExpressionValueIsNotNull(provide, "ExceptionLoggerFactory.provide()");

			GameUserEventsSharedPreferences gameUserEvents = GameUserEventsFactory.getGameUserEvents();
			AmplitudeAnalyticsTracker amplitudeAnalyticsTracker = INSTANCE.createAnalyticsTracker();

			service = new FeaturesService(getFeatures, togglesService, provide, gameUserEvents,
					amplitudeAnalyticsTracker);
		}
		FeaturesService p = service;
		if (p != null) {
			return p;
		}
		else {
			Intrinsics.throwNpe();
			throw null;
		}
	}
}
