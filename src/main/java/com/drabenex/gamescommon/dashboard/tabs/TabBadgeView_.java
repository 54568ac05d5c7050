package com.drabenex.gamescommon.dashboard.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * TabBadgeView that gets its notificationBadgeManager in each constructor and notifies view-change
 * listeners exactly once.
 */
public final class TabBadgeView_ extends TabBadgeView
    implements HasViews
{

    /**
     * Views built in code skip inflation, so each build method calls onFinishInflate itself to run
     * the one-time setup.
     */
    public static TabBadgeView build(Context context)
    {
        TabBadgeView_ tabbadgeview_ = new TabBadgeView_(context);
        tabbadgeview_.onFinishInflate();
        return tabbadgeview_;
    }

    public static TabBadgeView build(Context context, AttributeSet attributeset)
    {
        TabBadgeView_ tabbadgeview_ = new TabBadgeView_(context, attributeset);
        tabbadgeview_.onFinishInflate();
        return tabbadgeview_;
    }

    public static TabBadgeView build(Context context, AttributeSet attributeset, int i)
    {
        TabBadgeView_ tabbadgeview_ = new TabBadgeView_(context, attributeset, i);
        tabbadgeview_.onFinishInflate();
        return tabbadgeview_;
    }

    /**
     * The four-argument form also passes a default style resource through to the view.
     */
    public static TabBadgeView build(Context context, AttributeSet attributeset, int i, int j)
    {
        TabBadgeView_ tabbadgeview_ = new TabBadgeView_(context, attributeset, i, j);
        tabbadgeview_.onFinishInflate();
        return tabbadgeview_;
    }

    public TabBadgeView_(Context context)
    {
        super(context);
        initialized = false;
        notifier = new OnViewChangedNotifier();
        initDependencies();
    }

    public TabBadgeView_(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        initialized = false;
        notifier = new OnViewChangedNotifier();
        initDependencies();
    }

    public TabBadgeView_(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
        initialized = false;
        notifier = new OnViewChangedNotifier();
        initDependencies();
    }

    public TabBadgeView_(Context context, AttributeSet attributeset, int i, int j)
    {
        super(context, attributeset, i, j);
        initialized = false;
        notifier = new OnViewChangedNotifier();
        initDependencies();
    }

    public void onFinishInflate()
    {
        // The initialized flag stops a second notification if onFinishInflate runs again.
        if(!initialized)
        {
            initialized = true;
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void initDependencies()
    {
        // The own notifier is installed only around injection, and the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        // Every instance shares the one NotificationBadgeManager_ instance.
        notificationBadgeManager = NotificationBadgeManager_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    private boolean initialized;
    private final OnViewChangedNotifier notifier;
}
