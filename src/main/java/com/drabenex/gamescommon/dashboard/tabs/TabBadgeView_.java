/*
 * Tab badge view subclass that obtains the shared NotificationBadgeManager_ at construction and
 * sends a single view-changed notification when inflation finishes. Each of the four build
 * factories mirrors a constructor and calls onFinishInflate itself. Views created in code
 * therefore get the same notification as views inflated from a layout.
 */
package com.drabenex.gamescommon.dashboard.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TabBadgeView_ extends TabBadgeView
    implements HasViews
{

    public static TabBadgeView build(Context context)
    {
        // Code-built views skip layout inflation, so onFinishInflate is triggered here directly.
        TabBadgeView_ instance = new TabBadgeView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static TabBadgeView build(Context context, AttributeSet attrs)
    {
        TabBadgeView_ instance = new TabBadgeView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static TabBadgeView build(Context context, AttributeSet attrs, int defStyle)
    {
        TabBadgeView_ instance = new TabBadgeView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    public static TabBadgeView build(Context context, AttributeSet attrs, int defStyle, int defStyleRes)
    {
        // Also passes defStyleRes through to the base constructor.
        TabBadgeView_ instance = new TabBadgeView_(context, attrs, defStyle, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    public TabBadgeView_(Context context)
    {
        super(context);
        initialized = false;
        notifier = new OnViewChangedNotifier();
        initDependencies();
    }

    public TabBadgeView_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialized = false;
        notifier = new OnViewChangedNotifier();
        initDependencies();
    }

    public TabBadgeView_(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initialized = false;
        notifier = new OnViewChangedNotifier();
        initDependencies();
    }

    public TabBadgeView_(Context context, AttributeSet attrs, int defStyle, int defStyleRes)
    {
        // The four-argument form forwards defStyleRes as well; otherwise setup matches the other
        // constructors.
        super(context, attrs, defStyle, defStyleRes);
        initialized = false;
        notifier = new OnViewChangedNotifier();
        initDependencies();
    }

    public void onFinishInflate()
    {
        // The initialized flag keeps the notification to a single firing across repeated
        // onFinishInflate calls.
        if(!initialized)
        {
            initialized = true;
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void initDependencies()
    {
        // Makes this view's notifier current only while the manager is fetched, then puts the
        // previous notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        // Fills the inherited field with the shared singleton, so every tab badge uses the same
        // manager.
        notificationBadgeManager = NotificationBadgeManager_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id)
    {
        // Looks up child views directly, since this view is its own root.
        return findViewById(id);
    }

    private boolean initialized;
    private final OnViewChangedNotifier notifier;
}
