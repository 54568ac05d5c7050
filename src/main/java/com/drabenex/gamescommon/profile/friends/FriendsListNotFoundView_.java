/*
 * Builds the not-found row in code. It inflates list_message_layout into itself on the first
 * onFinishInflate() call and notifies view-change listeners; build() makes that call so the view
 * is usable straight away.
 */
package com.drabenex.gamescommon.profile.friends;

import android.content.Context;
import android.view.View;

import com.drabenex.gamescommon.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FriendsListNotFoundView_
    extends FriendsListNotFoundView
    implements HasViews
{

    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public FriendsListNotFoundView_(Context context) {
        super(context);
        init();
    }

    public static FriendsListNotFoundView build(Context context) {
        FriendsListNotFoundView_ instance = new FriendsListNotFoundView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Only the first call inflates; later calls skip straight to the superclass, so children
        // are never duplicated.
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.list_message_layout, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Its own notifier is current only between these two calls; the caller's notifier is
        // restored before the constructor returns.
        OnViewChangedNotifier viewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        // Searches this view and its children, giving null if nothing matches.
        return ((T)findViewById(id));
    }

}
