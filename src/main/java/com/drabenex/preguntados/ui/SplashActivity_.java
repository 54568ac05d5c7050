/*
 * Extends SplashActivity to fill in its credential-manager, context-helper and service-provider
 * singletons before the parent's onCreate runs, and to call afterViews each time a content view is
 * set. During onCreate the class-wide current notifier is swapped for this activity's own, so the
 * listener registration in injectFields lands on viewNotifier. Each setContentView overload then
 * fires that notifier, which calls back onViewChanged. runInBackground moves the parent's
 * implementation onto BackgroundExecutor.
 */
package com.drabenex.preguntados.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.login.datasource.CredentialManager;
import com.drabenex.gamescommon.service.ServiceProvider;
import com.drabenex.tools.helpers.ContextHelper;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SplashActivity_ extends SplashActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must surround injectFields so the registration goes to viewNotifier; the
        // earlier notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Injection comes before super.onCreate so the fields are already set if the parent's
        // onCreate uses them or sets a content view.
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void injectFields(Bundle savedInstanceState) {
        credentialManager = CredentialManager.getInstance(this);
        contextHelper = ContextHelper.getInstance(this);
        serviceProvider = ServiceProvider.getInstance(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires only after the layout is attached, so afterViews can find its views; every call to
        // any of the three overloads fires it again.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        afterViews();
    }

    @Override
    protected void runInBackground() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    SplashActivity_.super.runInBackground();
                } catch (Throwable e) {
                    // A throwable from the parent's work is passed to the default
                    // uncaught-exception handler, with the background thread as the failing
                    // thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
