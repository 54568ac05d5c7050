/*
 * Adds static build factories and a one-time view-changed notification to FlagItemView. Each
 * constructor ends in init_. Each build overload constructs through the matching constructor and
 * calls onFinishInflate itself. onFinishInflate notifies only on its first run and always chains
 * to the superclass.
 */
package com.drabenex.gamescommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FlagItemView_
    extends FlagItemView
    implements HasViews
{

    /**
     * Becomes true on the first onFinishInflate, so later calls skip the notification.
     */
    private boolean mAlreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FlagItemView_(Context context) {
        super(context);
        init_();
    }

    public FlagItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public FlagItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public FlagItemView_(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init_();
    }

    public static FlagItemView build(Context context) {
        FlagItemView_ instance = new FlagItemView_(context);
        // A view built in code receives no onFinishInflate from an inflater, so the factory makes
        // the call.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!mAlreadyInflated_) {
            mAlreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The superclass's onFinishInflate runs on every call, not only the first.
        super.onFinishInflate();
    }

    private void init_() {
        // The swap and restore leave no listener registered on this view's notifier, so its
        // notification reaches nothing from this class.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches this view's own hierarchy; an id that is not found yields null.
        return ((T) findViewById(id));
    }

    public static FlagItemView build(Context context, AttributeSet attrs) {
        FlagItemView_ instance = new FlagItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static FlagItemView build(Context context, AttributeSet attrs, int defStyle) {
        FlagItemView_ instance = new FlagItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    public static FlagItemView build(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        FlagItemView_ instance = new FlagItemView_(context, attrs, defStyle, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

}
