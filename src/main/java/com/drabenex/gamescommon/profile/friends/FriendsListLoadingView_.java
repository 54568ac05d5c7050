/*
 * Builds the loading row in code. build() constructs the view and calls onFinishInflate(), which
 * inflates friends_panel_loading_view into it the first time and then notifies view-change
 * listeners.
 */
package com.drabenex.gamescommon.profile.friends;

import android.content.Context;
import android.view.View;

import com.drabenex.gamescommon.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FriendsListLoadingView_
    extends FriendsListLoadingView
    implements HasViews
{

    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public FriendsListLoadingView_(Context context) {
        super(context);
        init();
    }

    public static FriendsListLoadingView build(Context context) {
        FriendsListLoadingView_ instance = new FriendsListLoadingView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a later inflation callback from adding the layout's children a second
        // time.
        if (!alreadyInflated) {
            alreadyInflated = true;
            // Attaches the layout's views as children of this FrameLayout.
            inflate(getContext(), R.layout.friends_panel_loading_view, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Swaps in this view's notifier and puts the previous one straight back, leaving the
        // global notifier state unchanged.
        OnViewChangedNotifier viewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        // Returns null when no descendant has the id; the cast is unchecked.
        return ((T)findViewById(id));
    }

}
