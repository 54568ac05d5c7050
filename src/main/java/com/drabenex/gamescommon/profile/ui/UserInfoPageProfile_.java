/*
 * Subclass with the same one-time onFinishInflate notification and build factories as the avatar
 * variant, but it registers no view listener. The build factories call onFinishInflate directly,
 * so a view made in code goes through the same path as one inflated from XML.
 */
package com.drabenex.gamescommon.profile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserInfoPageProfile_ extends UserInfoPageProfile
        implements HasViews {

    /**
     * Makes sure the notifier fires only on the first onFinishInflate.
     */
    private boolean injected = false;
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public UserInfoPageProfile_(Context context) {
        super(context);
        initViews();
    }

    public UserInfoPageProfile_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public static UserInfoPageProfile build(Context context) {
        UserInfoPageProfile_ instance = new UserInfoPageProfile_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            injectionHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void initViews() {
        // Swaps the instance notifier in and straight back out without registering anything. The
        // later notifyViewChanged call therefore reaches no listener from this class.
        OnViewChangedNotifier injectionHelper = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
        OnViewChangedNotifier.replaceNotifier(injectionHelper);
    }

    @Override
    @SuppressWarnings({ "unchecked" })
    public <T extends View> T internalFindViewById(int id) {
        return ((T)(findViewById(id)));
    }

    public static UserInfoPageProfile build(Context context, AttributeSet attrs) {
        UserInfoPageProfile_ instance = new UserInfoPageProfile_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

}
