/*
 * Builds PopupErrorTrackingService from IsTrackErrorPopupShownEnabled over a one-key ToggleService
 * fake and TrackError over an AnalyticsService fake that appends each ErrorReferral it is given to
 * tracked. Each test blocks on the returned Completables, so tracking has finished, or been
 * skipped, before the list is read.
 */
package com.drabenex.preguntados.classic.single.domain.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drabenex.preguntados.classic.single.domain.action.errortracking.IsTrackErrorPopupShownEnabled;
import com.drabenex.preguntados.classic.single.domain.action.errortracking.TrackError;
import com.drabenex.preguntados.classic.single.domain.model.ErrorReferral;
import com.drabenex.preguntados.classic.single.domain.model.ReferralType;
import com.drabenex.preguntados.ui.game.category.service.ToggleService;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * The classic mode's error popups and toasts reach the analytics only while the error tracking toggle is on.
 */
public class PopupErrorTrackingServiceTest {

    /**
     * A fresh list per test, since JUnit makes a new test object for each test.
     */
    private final List<ErrorReferral> tracked = new ArrayList<>();

    private PopupErrorTrackingService serviceWithToggle(boolean enabled) {
        // True only for "is_error_popup_tracking_enabled" and only when enabled; any other key
        // reads false, so the tests also pin down which toggle is asked.
        ToggleService toggles = key -> Single.just("is_error_popup_tracking_enabled".equals(key) && enabled);
        AnalyticsService analytics = new AnalyticsService() {
            @Override
            public Completable trackErrorShown(ErrorReferral errorReferral) {
                // fromAction defers the add until subscription, so a Completable that is built but
                // never subscribed records nothing.
                return Completable.fromAction(() -> tracked.add(errorReferral));
            }

            @Override
            public Completable registerFeatureStarted(String feature) {
                return Completable.complete();
            }

            @Override
            public Completable registerFeatureLoaded(String feature) {
                return Completable.complete();
            }

            // Not reached by these tests; does nothing.
            @Override
            public void trackTurnFinished(boolean success, long turnId, String why, long duration) {
            }
        };
        return new PopupErrorTrackingService(new IsTrackErrorPopupShownEnabled(toggles), new TrackError(analytics));
    }

    @Test
    public void popupsAndToastsAreTrackedAsClassicErrorsOfTheirKindWhenTheToggleIsOn() {
        PopupErrorTrackingService service = serviceWithToggle(true);

        // blockingAwait subscribes and waits on the calling thread.
        service.trackPopupShown("shift-turn").blockingAwait();
        service.trackToastShown("re-spin").blockingAwait();

        assertEquals(2, tracked.size());
        // Each referral carries "classic", the name passed in and POPUP or TOAST by method, in
        // call order.
        assertEquals(new ErrorReferral("classic", "shift-turn", ReferralType.POPUP), tracked.get(0));
        assertEquals(new ErrorReferral("classic", "re-spin", ReferralType.TOAST), tracked.get(1));
    }

    @Test
    public void nothingIsTrackedWhileTheToggleIsOff() {
        PopupErrorTrackingService service = serviceWithToggle(false);

        // With the toggle off the Completables still complete without error; blockingAwait would
        // throw otherwise.
        service.trackPopupShown("shift-turn").blockingAwait();
        service.trackToastShown("re-spin").blockingAwait();

        assertTrue(tracked.isEmpty());
    }
}
