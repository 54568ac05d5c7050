/*
 * Extends LoginActivity with the AndroidAnnotations view-notification API: it fills the parent's
 * service fields from their singleton getters, tells view listeners whenever the content view is
 * set, and offers static intent() builders for starting the login screen. onCreate injects before
 * calling the parent so that LoginActivity and its base already see non-null services.
 */
package com.drabenex.gamescommon.login.ui;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.CommonUtils_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.social.FacebookActions_;
import com.drabenex.gamescommon.webview.SupportUriFactory;
import com.drabenex.tools.logging.AnalyticsLogger_;
import com.drabenex.tools.social.facebook.FacebookManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_
    extends LoginActivity
    implements HasViews
{

    /**
     * Notifier owned by this activity; listeners registered on it are told each time any
     * setContentView overload runs.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one while onCreate runs, so listeners
        // registered during creation attach here, then restores the previous notifier so other
        // components keep theirs.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        injectServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Looks views up in the activity window, so a lookup before setContentView finds nothing.
        return findViewById(id);
    }

    private void injectServices(Bundle savedInstanceState) {
        facebookManager = FacebookManager_.getInstance_(this);
        commonUtils = CommonUtils_.getInstance_(this);
        analyticsLogger = AnalyticsLogger_.getInstance_(this);
        credentialsManager = CredentialsManager_.getInstance_(this);
        facebookActions = FacebookActions_.getInstance_(this);
        // Unlike the other services, SupportUriFactory is fetched with a static getInstance that
        // takes no context.
        supportUriFactory = SupportUriFactory.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Listeners are told only after the parent has installed the layout, so their view lookups
        // can succeed.
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewBinder.notifyViewChanged(this);
    }

    /**
     * The three entry points match the builder's three constructors; the fragment variants let a
     * result return to that fragment.
     */
    public static LoginActivity_$IntentBuilder_ intent(Context context) {
        return new LoginActivity_$IntentBuilder_(context);
    }

    public static LoginActivity_$IntentBuilder_ intent(Fragment fragment) {
        return new LoginActivity_$IntentBuilder_(fragment);
    }

    public static LoginActivity_$IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new LoginActivity_$IntentBuilder_(fragment);
    }

}
