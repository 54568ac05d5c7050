/*
 * Builds the presenter for each global-mission screen (button, detail, info, lost, main and won)
 * by pairing the given view with the actions, tracker and services taken from
 * MissionInfrastructureFactory.INSTANCE. Callers reach it only through the INSTANCE singleton,
 * because the constructor is private. Every presenter gets an exception logger, and all but the
 * won presenter share the one static logger created when the class loads. Every presenter gets the
 * find action, while the join, dismiss and collect actions go only to the info, lost and won
 * screens.
 */
package com.drabenex.preguntados.globalmission.v2.presentation;

import com.drabenex.preguntados.factory.ExceptionLoggerFactory;
import com.drabenex.preguntados.factory.ToggleFactory;
import com.drabenex.preguntados.globalmission.v2.core.action.CollectMission;
import com.drabenex.preguntados.globalmission.v2.core.action.DismissMission;
import com.drabenex.preguntados.globalmission.v2.core.action.FindMission;
import com.drabenex.preguntados.globalmission.v2.core.action.JoinMission;
import com.drabenex.preguntados.globalmission.v2.infrastructure.MissionInfrastructureFactory;
import com.drabenex.preguntados.globalmission.v2.infrastructure.service.SharedPreferencesUserEventsService;
import com.drabenex.preguntados.globalmission.v2.infrastructure.tracker.GlobalMissionAnalyticsTracker;
import com.drabenex.preguntados.globalmission.v2.presentation.button.MissionButtonContract;
import com.drabenex.preguntados.globalmission.v2.presentation.button.MissionButtonPresenter;
import com.drabenex.preguntados.globalmission.v2.presentation.detail.MissionDetailContract;
import com.drabenex.preguntados.globalmission.v2.presentation.detail.presenter.MissionDetailPresenter;
import com.drabenex.preguntados.globalmission.v2.presentation.info.MissionInfoContract;
import com.drabenex.preguntados.globalmission.v2.presentation.info.presenter.MissionInfoPresenter;
import com.drabenex.preguntados.globalmission.v2.presentation.lost.MissionLostContract;
import com.drabenex.preguntados.globalmission.v2.presentation.lost.presenter.MissionLostPresenter;
import com.drabenex.preguntados.globalmission.v2.presentation.main.MissionContract;
import com.drabenex.preguntados.globalmission.v2.presentation.main.presenter.MissionPresenter;
import com.drabenex.preguntados.globalmission.v2.presentation.won.MissionWonContract;
import com.drabenex.preguntados.globalmission.v2.presentation.won.MissionWonPresenter;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

public final class MissionPresentationFactory {

    /**
     * The only instance, since the private constructor below prevents any other from being made.
     */
    public static final MissionPresentationFactory INSTANCE = new MissionPresentationFactory();

    /**
     * Created once when the class loads and passed to every presenter built here except the won
     * presenter.
     */
    private static final ExceptionLogger exceptionLogger = ExceptionLoggerFactory.provide();

    private MissionPresentationFactory() {
    }

    /**
     * Only the button presenter needs the feature toggle service and the user events service. The
     * toggle service is built anew through ToggleFactory on every call, and the presenter uses the
     * events service to remember which mission ids already had their button shown.
     */
    public final MissionButtonContract.Presenter createMissionButtonPresenter(MissionButtonContract.View view) {
        FeatureToggleService featureToggleService = ToggleFactory.Companion.createFeatureToggleService();
        FindMission findMission = MissionInfrastructureFactory.INSTANCE.getFindMission();
        SharedPreferencesUserEventsService userEventsService = MissionInfrastructureFactory.INSTANCE.getUserEventsService();
        GlobalMissionAnalyticsTracker analyticsTracker = MissionInfrastructureFactory.INSTANCE.getAnalyticsTracker();
        return new MissionButtonPresenter(view, featureToggleService, findMission, userEventsService, analyticsTracker, exceptionLogger);
    }

    /**
     * The detail and main screens only read the mission, so they get just the find action and the
     * shared logger.
     */
    public final MissionDetailPresenter createMissionDetailPresenter(MissionDetailContract.View view) {
        FindMission findMission = MissionInfrastructureFactory.INSTANCE.getFindMission();
        return new MissionDetailPresenter(view, findMission, exceptionLogger);
    }

    public final MissionInfoPresenter createMissionInfoPresenter(MissionInfoContract.View view) {
        FindMission findMission = MissionInfrastructureFactory.INSTANCE.getFindMission();
        JoinMission joinMission = MissionInfrastructureFactory.INSTANCE.getJoinMission();
        GlobalMissionAnalyticsTracker analyticsTracker = MissionInfrastructureFactory.INSTANCE.getAnalyticsTracker();
        return new MissionInfoPresenter(view, findMission, joinMission, analyticsTracker, exceptionLogger);
    }

    /**
     * The constructor takes find before dismiss, which is the reverse of the order these locals
     * are fetched. The constructor's parameter order is what must match.
     */
    public final MissionLostPresenter createMissionLostPresenter(MissionLostContract.View view) {
        DismissMission dismissMission = MissionInfrastructureFactory.INSTANCE.getDismissMission();
        FindMission findMission = MissionInfrastructureFactory.INSTANCE.getFindMission();
        GlobalMissionAnalyticsTracker analyticsTracker = MissionInfrastructureFactory.INSTANCE.getAnalyticsTracker();
        return new MissionLostPresenter(view, findMission, dismissMission, analyticsTracker, exceptionLogger);
    }

    public final MissionContract.Presenter createMissionPresenter(MissionContract.View view) {
        FindMission findMission = MissionInfrastructureFactory.INSTANCE.getFindMission();
        return new MissionPresenter(view, findMission, exceptionLogger);
    }

    public final MissionWonPresenter createMissionWonPresenter(MissionWonContract.View view) {
        FindMission findMission = MissionInfrastructureFactory.INSTANCE.getFindMission();
        CollectMission collectMission = MissionInfrastructureFactory.INSTANCE.getCollectMission();
        GlobalMissionAnalyticsTracker analyticsTracker = MissionInfrastructureFactory.INSTANCE.getAnalyticsTracker();
        // Unlike the other methods, this one asks ExceptionLoggerFactory for a logger at call
        // time, and this local hides the static field of the same name.
        ExceptionLogger exceptionLogger = ExceptionLoggerFactory.provide();
        return new MissionWonPresenter(view, findMission, collectMission, analyticsTracker, exceptionLogger);
    }
}
