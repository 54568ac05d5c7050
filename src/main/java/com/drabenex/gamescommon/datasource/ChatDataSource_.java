/*
 * Process-wide singleton of ChatDataSource. getInstance_ creates it once on the application
 * context, fills its collaborator fields from their own singletons plus a new CommonClient_, and
 * then calls afterInject. updateHistoryIfOld is overridden to run the parent implementation on
 * BackgroundExecutor, so the call returns at once and the work happens on a worker thread.
 */
package com.drabenex.gamescommon.datasource;

import android.content.Context;

import com.drabenex.gamescommon.datasource.client.CommonClient_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.LoginDataSource_;
import com.drabenex.gamescommon.menu.friends.FriendsPanelDataManager_;
import com.drabenex.gamescommon.notification.NotificationListenerBinder_;
import com.drabenex.tools.api.datasource.RequestLogger_;
import com.drabenex.tools.api.datasource.URLManager_;
import com.drabenex.tools.utils.AppUtils_;

import java.util.Date;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatDataSource_
    extends ChatDataSource
{

    /**
     * Shared by every caller; only the context passed on the first call is used, and only as its
     * application context.
     */
    private static ChatDataSource_ instance;
    private Context context;

    private ChatDataSource_(Context context) {
        this.context = context;
    }

    public static ChatDataSource_ getInstance_(Context context) {
        if (instance == null) {
            // The current notifier is cleared while the instance is created and injected, and
            // restored afterwards.
            OnViewChangedNotifier contextSavedState = OnViewChangedNotifier.replaceNotifier(((OnViewChangedNotifier) null));
            // Taking the application context means the singleton never holds the calling activity.
            instance = new ChatDataSource_(context.getApplicationContext());
            instance.injectFields();
            OnViewChangedNotifier.replaceNotifier(contextSavedState);
        }
        return instance;
    }

    private void injectFields() {
        appUtils = AppUtils_.getInstance_(context);
        requestLogger = RequestLogger_.getInstance_(context);
        loginDataSource = LoginDataSource_.getInstance_(context);
        credentialsManager = CredentialsManager_.getInstance_(context);
        urlManager = URLManager_.getInstance_(context);
        notificationListenerBinder = NotificationListenerBinder_.getInstance_(context);
        friendsPanelDataManager = FriendsPanelDataManager_.getInstance_(context);
        appContext = context;
        commonClient = new CommonClient_(context);
        // Runs only after every field above is assigned, so afterInject can use all of them.
        afterInject();
    }

    @Override
    public void updateHistoryIfOld(final Long opponentUid, final Date messageDate, final OnUpdateFinishedListener listener) {
        // Queued with zero delay.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ChatDataSource_.super.updateHistoryIfOld(opponentUid, messageDate, listener);
                } catch (Throwable e) {
                    // A failure can't reach the caller, which has already returned, so it goes to
                    // the default uncaught exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
