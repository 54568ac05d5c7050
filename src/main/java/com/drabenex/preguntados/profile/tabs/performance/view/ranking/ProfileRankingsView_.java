/*
 * Extends ProfileRankingsView so that its afterViews hook runs once the view is fully built. Each
 * constructor registers the instance with its own notifier, and the first onFinishInflate fires
 * that notifier. The notifier calls onViewChanged, which runs afterViews before the superclass
 * handler runs.
 */
package com.drabenex.preguntados.profile.tabs.performance.view.ranking;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileRankingsView_
    extends ProfileRankingsView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so that afterViews runs at most once, even if that method
     * is called again.
     */
    private boolean injected = false;
    private final OnViewChangedNotifier listeners = new OnViewChangedNotifier();

    public ProfileRankingsView_(Context context) {
        super(context);
        init();
    }

    public ProfileRankingsView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Builds the view in code, where no layout inflation happens to call onFinishInflate, so it is
     * called here to run afterViews before the instance is returned.
     */
    public static ProfileRankingsView create(Context context) {
        ProfileRankingsView_ instance = new ProfileRankingsView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            listeners.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    // Registers this view as a view-changed listener while its own notifier is active.
    private void init() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(listeners);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Restoring the previously current notifier keeps registrations made later elsewhere from
        // landing in this view's private list.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong T fails with ClassCastException where the caller uses
        // the result, and an absent id yields null.
        return ((T)(findViewById(id)));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        afterViews();
    }
}
