/*
 * Wraps ProfileVersusView with the same constructors, build factories and one-time onFinishInflate
 * notification as the other profile views. This class registers no listener and has no
 * onViewChanged. The notification therefore triggers no setup of its own, and the parent's
 * onFinishInflate still runs on every call. internalFindViewById resolves ids through
 * findViewById.
 */
package com.drabenex.gamescommon.profile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileVersusView_ extends ProfileVersusView
    implements HasViews
{

    /**
     * Marks that the notification has already been sent, so repeated onFinishInflate calls send it
     * only once.
     */
    private boolean injected;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public ProfileVersusView_(Context context) {
        super(context);
        injected = false;
        initAnnotations();
    }

    public ProfileVersusView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injected = false;
        initAnnotations();
    }

    public ProfileVersusView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        injected = false;
        initAnnotations();
    }

    public static ProfileVersusView build(Context context) {
        ProfileVersusView_ instance = new ProfileVersusView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static ProfileVersusView build(Context context, AttributeSet attrs) {
        ProfileVersusView_ instance = new ProfileVersusView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ProfileVersusView build(Context context, AttributeSet attrs, int defStyle) {
        ProfileVersusView_ instance = new ProfileVersusView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    private void initAnnotations() {
        // The inner call installs viewHelper and returns the previous notifier, and the outer call
        // puts that notifier back. With nothing registered in between, the static notifier ends up
        // unchanged.
        OnViewChangedNotifier.replaceNotifier(OnViewChangedNotifier.replaceNotifier(viewHelper));
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            viewHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
