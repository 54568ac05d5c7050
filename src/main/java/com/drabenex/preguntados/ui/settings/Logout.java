/*
 * Tears down the signed-in session by running one fixed sequence of cleanup calls from execute.
 * The sequence clears friend, profile, achievement and lives data, stops timers and notifications,
 * wipes preference files, unregisters trackers and notifiers, flushes in-memory caches, and closes
 * the survival and ranking modules. Stateful collaborators arrive through the constructor, which
 * LogoutInstanceProvider calls; the rest are reached through static singletons. No step catches
 * exceptions, so a throw stops every step after it.
 */
package com.drabenex.preguntados.ui.settings;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.datasource.DtoPersistanceManager;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.gamescommon.menu.friends.FriendsPanelDataManager;
import com.drabenex.preguntados.achievements.ui.AchievementsManager;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.appboy.AppboyTracker;
import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider;
import com.drabenex.preguntados.core.domain.lives.LivesRepository;
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.datasource.notifier.live.LivesNotifierInstanceProvider;
import com.drabenex.preguntados.frames.core.utils.observable.ProfileFramesNotifierInstanceProvider;
import com.drabenex.preguntados.missions.Missions;
import com.drabenex.preguntados.notification.local.FullLivesNotifier;
import com.drabenex.preguntados.notification.local.LivesFullNotification;
import com.drabenex.preguntados.notification.local.NotificationScheduler;
import com.drabenex.preguntados.ranking.RankingModule;
import com.drabenex.preguntados.ranking.infrastructure.RankingSessionConfiguration;
import com.drabenex.preguntados.ranking.infrastructure.TogglesRankingVersion;
import com.drabenex.preguntados.survival.tutorial.SurvivalTutorialFactory;
import com.drabenex.preguntados.survival.v2.SurvivalModule;
import com.drabenex.preguntados.ui.livescountdown.LivesSingleCountdown;
import com.drabenex.preguntados.ui.newgame.findfriend.repository.InMemoryFriendsRepository;
import com.drabenex.preguntados.ui.questionsfactory.ratequestion.main.RateQuestionActivity;
import com.drabenex.preguntados.ui.questionsfactory.suggestquestion.SuggestQuestionActivity;
import com.drabenex.tools.social.facebook.FacebookObserver;
import com.drabenex.useranalytics.UserInfoAnalytics;

import d.c.a.l;

public class Logout {

    private final LivesSingleCountdown livesSingleCountdown;
    private final DtoPersistanceManager dtoPersistanceManager;
    private final LoginDataSource loginDataSource;
    private final AppboyTracker appboyTracker;
    /**
     * Varargs array fixed at construction; it is zero-length if the caller passes none, and
     * LogoutInstanceProvider passes two, one from Missions and one from single mode.
     */
    private final SessionEvents[] sessionEventsList;
    private final FullLivesNotifier notifier;
    private final FriendsPanelDataManager friendsPanelDataManager;
    private final PreguntadosDataSource preguntadosDataSource;
    private final AchievementsManager achievementsManager;
    private final LivesRepository livesRepository;
    /**
     * Supplies the Context for the login logout, tracker unregistration, notification cancelling
     * and the preference files cleared below.
     */
    private FragmentActivity fragmentActivity;

    Logout(@NonNull FragmentActivity fragmentActivity, @NonNull final LivesSingleCountdown livesSingleCountdown, @NonNull final DtoPersistanceManager dtoPersistanceManager,
           @NonNull final LoginDataSource loginDataSource, @NonNull final AppboyTracker appboyTracker,
           @NonNull final FriendsPanelDataManager friendsPanelDataManager,
           @NonNull final PreguntadosDataSource preguntadosDataSource,
           @NonNull final AchievementsManager achievementsManager,
           @NonNull final LivesRepository livesRepository,
           @NonNull final FullLivesNotifier notifier,
           @NonNull final SessionEvents... sessionEventsList) {
        this.fragmentActivity = fragmentActivity;
        this.livesSingleCountdown = livesSingleCountdown;
        this.dtoPersistanceManager = dtoPersistanceManager;
        this.loginDataSource = loginDataSource;
        this.notifier = notifier;
        this.sessionEventsList = sessionEventsList;
        this.appboyTracker = appboyTracker;
        this.friendsPanelDataManager = friendsPanelDataManager;
        this.preguntadosDataSource = preguntadosDataSource;
        this.achievementsManager = achievementsManager;
        this.livesRepository = livesRepository;
    }

    /**
     * Calls every teardown step in a fixed order and returns nothing; calling it again repeats
     * each step.
     */
    public void execute() {
        InMemoryFriendsRepository.INSTANCE.clear();
        loginDataSource.logout(fragmentActivity);
        // The countdown was built over the disk lives repository, and it is stopped before
        // livesRepository.remove() deletes the stored lives further down.
        livesSingleCountdown.stopCountdown();
        // Only the DTO stored under "profile_key" is removed here; other DTOs in the persistence
        // manager are not touched by this line.
        dtoPersistanceManager.removeDto("profile_key");
        friendsPanelDataManager.cleanAll();
        preguntadosDataSource.deletePersistedExtras();
        achievementsManager.clearAchievements();
        livesRepository.remove();
        notifier.stop();
        clearSessionEvents();
        unregisterTrackers(fragmentActivity);
        clearActivityPreferences();
        clearAdDisplayMetrics();
        unregisterNotifiers();
        // A new scheduler is created just to cancel any pending notification of the full-lives
        // type.
        new NotificationScheduler(fragmentActivity).cancel(LivesFullNotification.sNotificationType);
        FacebookObserver.cleanAll();
        Missions.flushRequestTtl();
        unregisterEvents();
        DiskAppConfigRepositoryProvider.provide().invalidateCache();
        // Two different classes named InstanceCache are flushed: the imported core clock one here,
        // and the piggybank v1 one on the next line, which must be fully qualified because the
        // import already takes the simple name.
        InstanceCache.flush();
        com.drabenex.piggybank.v1.infrastructure.InstanceCache.INSTANCE.flush();
        closeSurvivalModule();
        closeRankingModule();
    }

    /**
     * Unregisters push notifications with the Appboy tracker, then reports logout to
     * UserInfoAnalytics and to a newly created Amplitude tracker, all with the same context.
     */
    private void unregisterTrackers(Context context) {
        appboyTracker.unregisterPushNotifications(context);
        UserInfoAnalytics.onLogout(context);
        AnalyticsFactory.createAmplitudeTracker().onLogout(context);
    }

    /**
     * Removes every key in "ad_display_metrics"; apply() changes the in-memory copy at once but
     * writes to disk asynchronously, so the file can briefly keep old data after execute returns.
     */
    private void clearAdDisplayMetrics() {
        fragmentActivity.getSharedPreferences("ad_display_metrics", Context.MODE_PRIVATE)
                .edit()
                .clear()
                .apply();
    }

    /**
     * The file names come from Class.toString(), e.g. "class
     * com.drabenex.preguntados.ui.questionsfactory.suggestquestion.SuggestQuestionActivity". They
     * only match if the activities open their preferences under the same string.
     */
    private void clearActivityPreferences() {
        fragmentActivity.getSharedPreferences(SuggestQuestionActivity.class.toString(), Activity.MODE_PRIVATE)
                .edit()
                .clear()
                .apply();
        fragmentActivity.getSharedPreferences(RateQuestionActivity.class.toString(), Activity.MODE_PRIVATE)
                .edit()
                .clear()
                .apply();
    }

    private void unregisterNotifiers() {
        ProfileFramesNotifierInstanceProvider.provide().unregisterAll();
        LivesNotifierInstanceProvider.provide(fragmentActivity).unregisterAll();
    }

    /**
     * Hands the session events array and the clearAll method reference to l.
     */
    private void clearSessionEvents() {
        l.a(sessionEventsList).a(SessionEvents::clearAll);
    }

    /**
     * The module is looked up with a toggle-based version and a session configuration; get can
     * return null, and then there is nothing to close.
     */
    private void closeRankingModule() {
        RankingModule module = RankingModule.Companion.get(new TogglesRankingVersion(),
                new RankingSessionConfiguration());

        if (module != null) {
            module.close();
        }
    }

    /**
     * Closes the survival module singleton and then cleans the survival tutorial preferences that
     * the tutorial factory creates.
     */
    private void closeSurvivalModule() {
        SurvivalModule.INSTANCE.close();
        SurvivalTutorialFactory.INSTANCE.createPreferences().clean();
    }

    /**
     * Creates the analytics unregister-events action for this activity and invokes it immediately.
     */
    private void unregisterEvents() {
        AnalyticsFactory.createUnregisterEventsAction(fragmentActivity).invoke();
    }
}
