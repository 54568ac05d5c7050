/*
 * Adds the one-time setup to ProfileUserPagerHeader. While a constructor runs, it fetches the
 * CredentialsManager, FacebookActions and FacebookManager instances for the view's context and
 * registers the view on its own notifier. The first onFinishInflate then fires that notifier,
 * which leads to afterViews. Because the managers are assigned in the constructor, they are
 * already set when afterViews runs. The build factories call onFinishInflate straight after
 * construction for views created in code.
 */
package com.drabenex.gamescommon.profile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.social.FacebookActions_;
import com.drabenex.tools.social.facebook.FacebookManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileUserPagerHeader_ extends ProfileUserPagerHeader
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the notification, and with it afterViews, happens only on the
     * first call.
     */
    private boolean injected;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public ProfileUserPagerHeader_(Context context) {
        super(context);
        injected = false;
        initAnnotations();
    }

    public ProfileUserPagerHeader_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injected = false;
        initAnnotations();
    }

    public static ProfileUserPagerHeader build(Context context) {
        ProfileUserPagerHeader_ instance = new ProfileUserPagerHeader_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static ProfileUserPagerHeader build(Context context, AttributeSet attrs) {
        ProfileUserPagerHeader_ instance = new ProfileUserPagerHeader_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void initAnnotations() {
        // Swaps viewHelper in so the listener registered below is attached to this view's own
        // notifier; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        // Each manager comes from getInstance_ with the view's context and is assigned before any
        // view callback can read it.
        credentialsManager = CredentialsManager_.getInstance_(getContext());
        facebookActions = FacebookActions_.getInstance_(getContext());
        facebookManager = FacebookManager_.getInstance_(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            viewHelper.notifyViewChanged((HasViews)this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Reached only from the first onFinishInflate, so afterViews sees the injected managers
        // and the inflated children.
        afterViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
