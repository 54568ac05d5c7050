/*
 * Adds the one-time view setup to ProfilePerformanceView. Each constructor registers the instance
 * as a listener on its own notifier, viewHelper. The first onFinishInflate fires that notifier,
 * which calls onViewChanged and so the parent's afterViews. The build factories construct the view
 * and call onFinishInflate at once, so a view made in code gets the same single afterViews call as
 * one inflated from XML. internalFindViewById lets listeners look up child views through
 * findViewById.
 */
package com.drabenex.gamescommon.profile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfilePerformanceView_ extends ProfilePerformanceView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so that later calls skip the notification and afterViews
     * runs at most once per instance.
     */
    private boolean injected;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public ProfilePerformanceView_(Context context) {
        super(context);
        injected = false;
        initAnnotations();
    }

    public ProfilePerformanceView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injected = false;
        initAnnotations();
    }

    public ProfilePerformanceView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        injected = false;
        initAnnotations();
    }

    public static ProfilePerformanceView build(Context context) {
        ProfilePerformanceView_ instance = new ProfilePerformanceView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static ProfilePerformanceView build(Context context, AttributeSet attrs) {
        ProfilePerformanceView_ instance = new ProfilePerformanceView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ProfilePerformanceView build(Context context, AttributeSet attrs, int defStyle) {
        ProfilePerformanceView_ instance = new ProfilePerformanceView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    private void initAnnotations() {
        // Puts viewHelper in place as the current notifier so that the registration below lands on
        // it, then puts the caller's notifier back so that outer code is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            viewHelper.notifyViewChanged((HasViews)this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs the parent's setup; it is reached only through viewHelper.notifyViewChanged in
        // onFinishInflate.
        afterViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
