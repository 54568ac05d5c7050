/*
 * Singleton subclass of FacebookManager that moves some calls onto other threads: Graph requests
 * start on the UI thread, while logout and request deletion run on a background executor.
 * getInstance_ creates the instance once and calls initialize; later calls return that instance.
 * Every override hands off to the base method, so callers do not wait for the work to finish.
 */
package com.drabenex.tools.social.facebook;

import android.content.Context;
import android.net.Uri;

import com.facebook.GraphRequest;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FacebookManager_
    extends FacebookManager
{
    private Context context;
    private static FacebookManager_ instance;

    private FacebookManager_(Context context) {
        this.context = context;
    }

    /**
     * Not synchronized; FacebookManagerProvider takes a lock around the first access.
     */
    public static FacebookManager_ getInstance_(Context context) {
        if (instance == null) {
            OnViewChangedNotifier contextSavedState = OnViewChangedNotifier.replaceNotifier(null);
            instance = new FacebookManager_(context.getApplicationContext());
            instance.init();
            OnViewChangedNotifier.replaceNotifier(contextSavedState);
        }
        return instance;
    }

    private void init() {
        // The base reads the application context from ToolModule.
        initialize();
    }

    @Override
    public void executeAsyncFacebookRequest(final GraphRequest request) {
        // The zero delay means the base request starts on the UI thread as soon as possible, not
        // on the caller's thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                FacebookManager_.super.executeAsyncFacebookRequest(request);
            }

        }, 0L);
    }

    @Override
    public void logout() {
        // The base logout runs on the background executor with no delay.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    FacebookManager_.super.logout();
                } catch (Throwable e) {
                    // Errors on the background thread go to the default uncaught-exception
                    // handler, so they are not lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void deleteFbRequest(final Uri uri) {
        // Same background pattern as logout; the final uri is captured for the task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    FacebookManager_.super.deleteFbRequest(uri);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
