/*
 * Handles notification intents on the IntentService worker thread: it first clears the
 * notifications for the given id, then, only for the reject action, rejects the game while running
 * as a foreground service. Intents are processed one at a time, and each call blocks until the
 * rejection finishes or fails.
 */
package com.drabenex.preguntados.notification.services;

import android.app.IntentService;
import android.app.Notification;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.drabenex.gamescommon.datasource.NotificationDataSource;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.factory.NotificationDataSourceFactory;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.tools.notification.NotificationChannel;
import com.drabenex.utils.Logger;

public class RejectGameService extends IntentService {

    public static final String GAME_ID_PARAM = "gameId";
    public static final String NOTIFICATION_ID_PARAM = "notiId";
    public static final String ACTION_PARAM = "action";

    public static final int REJECT_GAME_ACTION = 0;

    /**
     * Fixed id for the temporary "rejecting" notification; stopForeground(true) removes it again.
     */
    private static final int GAME_NOTIFICATION_ID = 8920;

    private PreguntadosDataSource dataSource;
    private NotificationDataSource notificationDataSource;

    public RejectGameService() {
        super(RejectGameService.class.getSimpleName());
    }

    @Override
    public void onCreate() {
        // Assigned before super.onCreate, so both sources exist before any intent is handled.
        dataSource = PreguntadosDataSourceFactory.provideDataSource();
        notificationDataSource = NotificationDataSourceFactory.create();
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        // Runs for every intent, including ones with no or unknown action.
        removeNotificationFromIntent(intent);

        // A missing action extra reads as -1, which never matches REJECT_GAME_ACTION.
        if (intent.getIntExtra(ACTION_PARAM, -1) == REJECT_GAME_ACTION) {
            // Foreground status with a visible notification is kept for the whole blocking
            // rejection.
            startForeground(GAME_NOTIFICATION_ID, buildRejectingNotification());
            rejectGameFromIntent(intent);
            stopForeground(true);
        }
    }

    private Notification buildRejectingNotification() {
        return new NotificationCompat.Builder(getApplicationContext(), NotificationChannel.DEFAULT)
                .setContentText(getString(R.string.rejecting_game))
                .setSmallIcon(R.drawable.ic_stat)
                .build();
    }

    private void rejectGameFromIntent(Intent intent) {
        long gameId = intent.getLongExtra(GAME_ID_PARAM, -1);
        // A missing id reads as -1 and is skipped; id 0 is still sent.
        if (gameId >= 0) {
            try {
                dataSource.rejectGame(gameId);
            } catch (Exception e) {
                // Any Exception is logged and swallowed, so stopForeground still runs afterwards.
                Logger.e("RejectGameService", "REJECT_GAME_ACTION", e);
            }
        }
    }

    private void removeNotificationFromIntent(Intent intent) {
        // Negative or missing ids leave notifications untouched.
        int notiId = intent.getIntExtra(NOTIFICATION_ID_PARAM, -1);
        if (notiId >= 0) {
            notificationDataSource.removeNotificationsFor(notiId);
        }
    }
}
