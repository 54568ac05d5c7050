/*
 * Subclass of FriendsListEmptyItemView that can be built in code: build() constructs it and runs
 * onFinishInflate() once, which fires its view-changed notification. It adds no layout of its own.
 */
package com.drabenex.gamescommon.profile.friends;

import android.content.Context;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FriendsListEmptyItemView_
    extends FriendsListEmptyItemView
    implements HasViews
{

    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public FriendsListEmptyItemView_(Context context) {
        super(context);
        init();
    }

    public static FriendsListEmptyItemView build(Context context) {
        FriendsListEmptyItemView_ instance = new FriendsListEmptyItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Guards against a second inflate pass, so listeners are notified at most once per
        // instance.
        if (!alreadyInflated) {
            alreadyInflated = true;
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Makes this view's notifier current, then restores the earlier one; no listener is
        // registered between the two calls.
        OnViewChangedNotifier viewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException
        // where the caller assigns the result.
        return ((T)findViewById(id));
    }

}
