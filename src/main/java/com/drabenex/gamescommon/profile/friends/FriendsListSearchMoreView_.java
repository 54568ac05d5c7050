/*
 * Lets FriendsListSearchMoreView be built in code: build() constructs it and immediately runs
 * onFinishInflate(), which fires the view-changed notification once. No layout is inflated here.
 */
package com.drabenex.gamescommon.profile.friends;

import android.content.Context;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FriendsListSearchMoreView_
    extends FriendsListSearchMoreView
    implements HasViews
{

    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public FriendsListSearchMoreView_(Context context) {
        super(context);
        init();
    }

    public static FriendsListSearchMoreView build(Context context) {
        FriendsListSearchMoreView_ instance = new FriendsListSearchMoreView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // alreadyInflated makes repeated onFinishInflate() calls notify only the first time.
        if (!alreadyInflated) {
            alreadyInflated = true;
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Restores the previous notifier at once, so building this view leaves the current
        // notifier as it was.
        OnViewChangedNotifier viewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        // Returns null when no descendant has the id; a wrong target type surfaces as
        // ClassCastException at the caller.
        return ((T)findViewById(id));
    }

}
