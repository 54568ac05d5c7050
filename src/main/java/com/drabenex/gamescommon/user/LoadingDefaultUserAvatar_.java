/*
 * Extends LoadingDefaultUserAvatar so that its bindViews runs once the view is complete. Each
 * constructor registers the view as a listener on its own notifier. The first onFinishInflate
 * fires that notifier, which calls onViewChanged and so bindViews. The build factories call
 * onFinishInflate themselves for views created in code.
 */
package com.drabenex.gamescommon.user;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoadingDefaultUserAvatar_
    extends LoadingDefaultUserAvatar
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Guards the notifier so that bindViews runs only on the first onFinishInflate, even if the
     * method is called again.
     */
    private boolean initialized = false;

    public LoadingDefaultUserAvatar_(Context context) {
        super(context);
        registerViewNotifier();
    }

    public LoadingDefaultUserAvatar_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewNotifier();
    }

    public static LoadingDefaultUserAvatar build(Context context) {
        LoadingDefaultUserAvatar_ instance = new LoadingDefaultUserAvatar_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            // The notifier fires before super.onFinishInflate, so bindViews has already run when
            // the parent's version executes.
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerViewNotifier() {
        // The swap lets registerOnViewChangedListener attach this view to its own notifier instead
        // of to whichever notifier was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static LoadingDefaultUserAvatar build(Context context, AttributeSet attrs) {
        LoadingDefaultUserAvatar_ instance = new LoadingDefaultUserAvatar_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        bindViews();
    }

}
