/*
 * ProfileProgressBar subclass that calls refresh once its views are ready. Each constructor
 * registers this view as a listener on its own notifier. onFinishInflate then fires that notifier
 * once, which reaches onViewChanged and so refresh. The build factories create the view in code
 * and call onFinishInflate themselves, since the framework makes that call only when inflating
 * from XML.
 */
package com.drabenex.tools.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileProgressBar_
    extends ProfileProgressBar
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second notification and refresh when onFinishInflate is called more than once.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ProfileProgressBar_(Context context) {
        super(context);
        init_();
    }

    public ProfileProgressBar_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ProfileProgressBar_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static ProfileProgressBar build(Context context, AttributeSet attrs, int defStyle) {
        ProfileProgressBar_ view = new ProfileProgressBar_(context, attrs, defStyle);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration attaches to whichever notifier is current, so this view's notifier is
        // swapped in briefly and the previous one restored.
        OnViewChangedNotifier previousEventBusPlugin_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        OnViewChangedNotifier.replaceNotifier(previousEventBusPlugin_);
    }

    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static ProfileProgressBar build(Context context, AttributeSet attrs) {
        ProfileProgressBar_ view = new ProfileProgressBar_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static ProfileProgressBar build(Context context) {
        ProfileProgressBar_ view = new ProfileProgressBar_(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        refresh();
    }

}
