/*
 * Badge view subclass that obtains the shared NotificationBadgeManager_ at construction and sends
 * a one-time view-changed notification when inflation finishes. Views built in code through the
 * build factories call onFinishInflate themselves, so they get the same notification as views
 * inflated from a layout.
 */
package com.drabenex.gamescommon.dashboard.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BadgeView_ extends BadgeView
    implements HasViews
{

    public static BadgeView build(Context context)
    {
        // A view constructed in code never passes through layout inflation, so onFinishInflate is
        // invoked here directly.
        BadgeView_ instance = new BadgeView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static BadgeView build(Context context, AttributeSet attrs)
    {
        BadgeView_ instance = new BadgeView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static BadgeView build(Context context, AttributeSet attrs, int defStyle)
    {
        BadgeView_ instance = new BadgeView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    public BadgeView_(Context context)
    {
        super(context);
        initialized = false;
        notifier = new OnViewChangedNotifier();
        initDependencies();
    }

    public BadgeView_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialized = false;
        notifier = new OnViewChangedNotifier();
        initDependencies();
    }

    public BadgeView_(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initialized = false;
        notifier = new OnViewChangedNotifier();
        initDependencies();
    }

    public void onFinishInflate()
    {
        // The initialized flag ensures the notification is sent only once, even if onFinishInflate
        // runs again.
        if(!initialized)
        {
            initialized = true;
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void initDependencies()
    {
        // Swaps in this view's notifier while the manager is fetched, then restores the previous
        // one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        // Assigns the inherited field; once the singleton exists, every instance receives that
        // same object.
        notificationBadgeManager = NotificationBadgeManager_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id)
    {
        return findViewById(id);
    }

    private boolean initialized;
    private final OnViewChangedNotifier notifier;
}
