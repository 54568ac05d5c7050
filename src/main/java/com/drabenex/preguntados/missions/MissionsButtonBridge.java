package com.drabenex.preguntados.missions;

import android.content.Context;

import com.annimon.stream.Optional;
import com.drabenex.preguntados.missions.v4.core.action.MustShowLoadingAssetsScreen;
import com.drabenex.preguntados.missions.v4.core.service.MissionEvents;
import com.drabenex.preguntados.missions.v4.infraestructure.action.MissionActions;
import com.drabenex.preguntados.missions.v4.presentation.button.MissionsButtonContract;
import com.drabenex.preguntados.utils.time.clock.Clock;
import com.drabenex.preguntados.utils.time.clock.ClockFactory;

/**
 * Drives an older dashboard's missions button through this version's missions button presenter (v4): the presenter's
 * calls on its view become the older button's show, hide, badge and open calls. Opening goes through the resource
 * loading screen when MustShowLoadingAssetsScreen says so (first time, then at most once an hour), else straight to
 * the missions screen.
 */
final class MissionsButtonBridge implements MissionsButtonContract.View {
    private final Runnable show;
    private final Runnable hide;
    private final Runnable showBadge;
    private final Runnable hideBadge;
    private final Runnable openMissions;
    private final Runnable openResourceLoading;
    private final MissionEvents events = MissionActions.provideMissionSharedPreferencesEvents();
    private final Clock clock;

    MissionsButtonBridge(Context context, Runnable show, Runnable hide, Runnable showBadge, Runnable hideBadge,
                         Runnable openMissions, Runnable openResourceLoading) {
        this.clock = ClockFactory.createServerClock(context.getApplicationContext());
        this.show = show;
        this.hide = hide;
        this.showBadge = showBadge;
        this.hideBadge = hideBadge;
        this.openMissions = openMissions;
        this.openResourceLoading = openResourceLoading;
    }

    Optional<MissionsButtonContract.Presenter> presenter() {
        return Missions.createFactory().missionsButtonContainerPresenter(this);
    }

    @Override
    public void hideButton() {
        hide.run();
    }

    @Override
    public void hideNotificationBadge() {
        hideBadge.run();
    }

    @Override
    public void showButton() {
        show.run();
    }

    @Override
    public void showButtonV2() {
        show.run();
    }

    @Override
    public void showNotificationBadge() {
        showBadge.run();
    }

    @Override
    public void showNotificationBadge(int count) {
        showBadge.run();
    }

    @Override
    public void showView() {
        if (new MustShowLoadingAssetsScreen(events, clock).execute()) {
            events.saveLastLoadingAssetsScreenShowMillis(clock.getCurrentDateTime().getMillis());
            openResourceLoading.run();
        } else {
            openMissions.run();
        }
    }
}
