/*
 * Decides whether to schedule a local "lives full" notification and remembers the day one was last
 * created. The constructor wires the economy, lives and persistence services, loads a per-user
 * cached record, and computes a future date when lives will be full. That record is reset to an
 * empty one for the current user and version if it is missing, has no date, belongs to another
 * user or has an older version. scheduleNotification then checks lives and the cached date against
 * the future date, and setNotificationCreatedDate stores the date a notification was made, so
 * later instances skip a second one that day.
 */
package com.drabenex.preguntados.notification.local;

import android.content.Context;

import com.drabenex.gamescommon.datasource.DtoPersistenceManager;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.core.action.lives.LivesService;
import com.drabenex.preguntados.core.domain.lives.Lives;
import com.drabenex.preguntados.core.infrastructure.LivesServiceFactory;
import com.drabenex.preguntados.core.infrastructure.PreguntadosEconomyServiceFactory;
import com.drabenex.preguntados.core.infrastructure.lives.LivesInstanceProvider;
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.factory.DtoPersistenceManagerInstanceProvider;
import com.drabenex.preguntados.notification.NotificationType;
import com.drabenex.preguntados.utils.cache.LocalCache;

import java.util.Calendar;

import io.reactivex.Completable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

public class LivesFullNotification {

    @NotificationType.LocalNotification
    public static String sNotificationType = "LIVES_FULL";

    private static final int sNotificationVersion = 1;
    /**
     * Built once at class load from the type string declared above it, so reassigning
     * sNotificationType later does not change the key.
     */
    private static final String sPersistenceKey = "notification_" + sNotificationType;

    private Context mContext;

    private LivesFullNotificationCache mNotificationCache;

    private LivesService livesService;
    private PreguntadosEconomyService economyService;
    private DtoPersistenceManager dtoPersistenceManager;

    /**
     * Starts at construction time and is moved forward once by advanceFutureDate; every day and
     * hour check reads it.
     */
    private Calendar mFutureDate = Calendar.getInstance();

    private CredentialsManager mCredentialsManager;

    public LivesFullNotification(Context context) {
        mContext = context;
        economyService = PreguntadosEconomyServiceFactory.create(context);
        livesService = LivesServiceFactory.create();
        dtoPersistenceManager = DtoPersistenceManagerInstanceProvider.provide();
        mNotificationCache = dtoPersistenceManager.getDtoIfPresent(sPersistenceKey, LivesFullNotificationCache.class);
        advanceFutureDate();

        mCredentialsManager = CredentialManagerFactory.provide();
        // A cache without a date is also replaced, which only rewrites an equivalent empty record
        // and persists it.
        if (mNotificationCache == null || mNotificationCache.getCacheData() == null
                || mNotificationCache.getUserId() != mCredentialsManager.getUserId()
                || mNotificationCache.getCacheVersion() != sNotificationVersion) {
            mNotificationCache = new LivesFullNotificationCache(mCredentialsManager.getUserId(), sNotificationVersion, null);
            persistNotificationCache();
        }

    }

    // Moves the future date forward to when lives will be full, computed on the io scheduler while the caller waits;
    // a failure still goes to RxJava's error handler on that scheduler, not to the caller
    private void advanceFutureDate() {
        Completable.fromAction(() -> mFutureDate.add(Calendar.MILLISECOND, (int) getMillisUntilLivesFull()))
                .subscribeOn(Schedulers.io())
                .doOnError(RxJavaPlugins::onError)
                .onErrorComplete()
                .blockingAwait();
    }

    /**
     * The economy balance for "LIVES" is cast to int, so any fraction is dropped.
     */
    private int getLivesAmount() {
        return (int) economyService.find("LIVES");
    }

    private long getMillisUntilLivesFull() {
        Lives lives = LivesInstanceProvider.provideGetLivesAction().execute().blockingGet();
        int timeToNextLifeInSeconds = lives.getTimeToNextLifeInSeconds();
        // The next life arrives after timeToNextLife, and each later one after one interval, hence
        // the minus one; e.g. limit 5, current 2, next in 120 s, interval 600 s gives (120 + 2 ×
        // 600) × 1000 = 1,320,000 ms.
        int livesUntilFull = lives.getLimitOfLives() - getLivesAmount() - 1;
        int millisUntilLivesFull = (timeToNextLifeInSeconds + (livesUntilFull * lives.getIntervalToNextLifeInSeconds())) * 1000;

        return millisUntilLivesFull;
    }

    /**
     * True when the full-lives moment falls at 10:00 or later in the device time zone.
     */
    private boolean isLateInDay() {
        return mFutureDate.get(Calendar.HOUR_OF_DAY) > 9;
    }

    private void persistNotificationCache() {
        dtoPersistenceManager.persistDto(sPersistenceKey, mNotificationCache);
    }

    /**
     * All four conditions must hold: lives are limited, the count is zero, no notification is
     * recorded for the future date's calendar day, and that moment is late in the day.
     */
    private boolean shouldScheduleNotification() {
        Calendar notificationCache = mNotificationCache.getCacheData();

        boolean hasUnlimitedLives = livesService.hasUnlimitedLives();
        boolean hasLives = getLivesAmount() > 0;
        boolean alreadyNotifiedToday = isSameDay(notificationCache);
        boolean isLateInDay = isLateInDay();

        return !hasUnlimitedLives && !hasLives && !alreadyNotifiedToday && isLateInDay;
    }

    /**
     * A null recorded date means no notification yet, so it never counts as the same day.
     */
    private boolean isSameDay(Calendar recordedDate) {
        return recordedDate != null
                && recordedDate.get(Calendar.YEAR) == mFutureDate.get(Calendar.YEAR)
                && recordedDate.get(Calendar.MONTH) == mFutureDate.get(Calendar.MONTH)
                && recordedDate.get(Calendar.DAY_OF_MONTH) == mFutureDate.get(Calendar.DAY_OF_MONTH);
    }


    /**
     * The delay is recomputed from a fresh lives query and counts from now, not from mFutureDate.
     */
    public void scheduleNotification() {
        if (shouldScheduleNotification()) {
            new NotificationScheduler(mContext)
                    .schedule(sNotificationType, getMillisUntilLivesFull());
        }
    }

    /**
     * Replaces the record for the current user with the given date and persists it, which makes
     * isSameDay true for that day on later instances.
     */
    public void setNotificationCreatedDate(Calendar date) {
        mNotificationCache = new LivesFullNotificationCache(mCredentialsManager.getUserId(), sNotificationVersion, date);
        persistNotificationCache();
    }

    /**
     * Persisted record holding the user id, the notification version and the last created date.
     */
    private class LivesFullNotificationCache extends LocalCache<Calendar> {

        public LivesFullNotificationCache(long userId, int version, Calendar date) {
            super(userId, version, date);
        }
    }
}
