/*
 * Adds static build factories and a one-time view-changed notification to PercentageProgressBar.
 * Its three constructors mirror the superclass's, which already inflates the layout and finds the
 * children before init_ runs. Each build overload constructs and then calls onFinishInflate
 * itself, since a view made in code gets no such call from an inflater.
 */
package com.drabenex.gamescommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PercentageProgressBar_
    extends PercentageProgressBar
    implements HasViews
{

    /**
     * True after the first onFinishInflate, which limits the notification to one run.
     */
    private boolean mAlreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PercentageProgressBar_(Context context) {
        super(context);
        init_();
    }

    public PercentageProgressBar_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PercentageProgressBar_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static PercentageProgressBar build(Context context) {
        PercentageProgressBar_ instance = new PercentageProgressBar_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!mAlreadyInflated_) {
            mAlreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The superclass chain is reached on every call.
        super.onFinishInflate();
    }

    private void init_() {
        // Nothing is registered while this view's notifier is current, so its notification reaches
        // no listener from this class.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches this view's own hierarchy; an id that is not found yields null.
        return ((T) findViewById(id));
    }

    public static PercentageProgressBar build(Context context, AttributeSet attrs) {
        PercentageProgressBar_ instance = new PercentageProgressBar_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static PercentageProgressBar build(Context context, AttributeSet attrs, int defStyle) {
        PercentageProgressBar_ instance = new PercentageProgressBar_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

}
