/*
 * Builds a Logout from app-wide singletons and factories, and wraps it, together with a
 * SettingsAnalyticsService, in the settings presenter. provide makes a disk lives repository from
 * the shared DtoPersistanceManager, builds the lives countdown over it and passes everything to
 * the Logout constructor. providePresenter calls provide each time, so every presenter gets its
 * own Logout.
 */
package com.drabenex.preguntados.ui.settings;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.datasource.DtoPersistanceManager;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.gamescommon.menu.friends.FriendsPanelDataManager;
import com.drabenex.preguntados.achievements.ui.AchievementsManagerFactory;
import com.drabenex.preguntados.appboy.AppboyTrackerFactory;
import com.drabenex.preguntados.core.infrastructure.lives.DiskLivesRepository;
import com.drabenex.preguntados.core.infrastructure.lives.LivesInstanceProvider;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.missions.Missions;
import com.drabenex.preguntados.singlemode.v3.infrastructure.factory.SingleModeFactory;
import com.drabenex.preguntados.ui.livescountdown.LivesSingleCountdown;

public class LogoutInstanceProvider {

    public static Logout provide(FragmentActivity fragmentActivity) {
        DtoPersistanceManager dtoPersistanceManager = DtoPersistanceManager.getInstance();

        final DiskLivesRepository disk = LivesInstanceProvider.provideDiskLivesRepository(dtoPersistanceManager);
        final LoginDataSource loginDataSource = LoginDataSource.getInstance();
        final LivesSingleCountdown livesSingleCountdown = LivesInstanceProvider.provideLivesCountdownTimer(disk);

        // The livesRepository argument comes from a second provideDiskLivesRepository call rather
        // than from disk; the last two arguments fill the SessionEvents varargs, from Missions and
        // from single mode.
        return new Logout(fragmentActivity, livesSingleCountdown, dtoPersistanceManager, loginDataSource, AppboyTrackerFactory.provide(),
                FriendsPanelDataManager.getInstance(), PreguntadosDataSourceFactory.provideDataSource(),
                AchievementsManagerFactory.create(fragmentActivity), LivesInstanceProvider.provideDiskLivesRepository(dtoPersistanceManager),
                PreguntadosDataSourceFactory.provideFullLivesNotifier(), Missions.createFactory().sessionEvents(),
                SingleModeFactory.provideSharedPreferencesEvents());
    }

    /**
     * SettingsActivity calls this from onCreate, passing itself as both the view and the
     * FragmentActivity.
     */
    public static SettingsContract.Presenter providePresenter(SettingsContract.View view, FragmentActivity fragmentActivity) {
        return new SettingsPresenter(view, provide(fragmentActivity), new SettingsAnalyticsService(fragmentActivity));
    }
}
