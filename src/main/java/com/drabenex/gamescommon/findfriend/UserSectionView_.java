/*
 * Creates UserSectionView instances in code and makes sure view-change notification runs once per
 * instance.
 */
package com.drabenex.gamescommon.findfriend;

import android.content.Context;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserSectionView_ extends UserSectionView implements HasViews {

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public UserSectionView_(final Context context) {
        super(context);
        registerInjector();
    }

    public static UserSectionView build(final Context context) {
        UserSectionView_ userSectionView_ = new UserSectionView_(context);
        // Called directly because a view constructed in code does not get the inflation callback,
        // so the notifier and superclass setup still run.
        userSectionView_.onFinishInflate();
        return userSectionView_;
    }

    @Override
    public void onFinishInflate() {
        // The flag makes notification happen only on the first call, even if onFinishInflate is
        // called again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerInjector() {
        // Swaps this view's notifier in and immediately back, so no listener is registered on it.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(final int id) {
        return (T) findViewById(id);
    }
}
