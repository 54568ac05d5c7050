/*
 * MenuListItemView subclass that fills in its credentials manager and notification badge manager
 * from their singletons in each constructor. It runs the view-changed notification once, before
 * the parent's onFinishInflate. The static build methods construct an instance and call
 * onFinishInflate themselves, for views made in code rather than inflated from XML.
 */
package com.drabenex.gamescommon.dashboard.tabs.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.gamescommon.dashboard.tabs.NotificationBadgeManager_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MenuListItemView_
    extends MenuListItemView
    implements HasViews
{

    /**
     * Makes the notifier fire only on the first onFinishInflate, since build calls it directly and
     * inflation can call it again.
     */
    private boolean initialized = false;
    private final OnViewChangedNotifier injectionState = new OnViewChangedNotifier();

    public MenuListItemView_(Context context) {
        super(context);
        injectDependencies();
    }

    public MenuListItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectDependencies();
    }

    public static MenuListItemView build(Context context) {
        MenuListItemView_ instance = new MenuListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            injectionState.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void injectDependencies() {
        // This view's notifier is installed while the singletons are fetched, and the previous one
        // is restored afterwards.
        OnViewChangedNotifier previousState = OnViewChangedNotifier.replaceNotifier(injectionState);
        credentialsManager = CredentialsManager_.getInstance_(getContext());
        notificationBadgeManager = NotificationBadgeManager_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousState);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets the injection API look up child views through the standard findViewById.
        return findViewById(id);
    }

    public static MenuListItemView build(Context context, AttributeSet attrs) {
        MenuListItemView_ instance = new MenuListItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

}
