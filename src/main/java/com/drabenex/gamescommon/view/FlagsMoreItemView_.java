/*
 * Makes FlagsMoreItemView run updateViews once the view is ready and adds static build factories.
 * Each constructor ends in init_, which registers this view on its own notifier. The first
 * onFinishInflate, reached through a layout inflater or a build overload, notifies, and
 * onViewChanged calls updateViews. Later onFinishInflate calls only chain to the superclass.
 */
package com.drabenex.gamescommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FlagsMoreItemView_
    extends FlagsMoreItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate; after that, onFinishInflate does not trigger updateViews
     * again.
     */
    private boolean mAlreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FlagsMoreItemView_(Context context) {
        super(context);
        init_();
    }

    public FlagsMoreItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public FlagsMoreItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public FlagsMoreItemView_(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init_();
    }

    public static FlagsMoreItemView build(Context context) {
        FlagsMoreItemView_ instance = new FlagsMoreItemView_(context);
        // A view created in code receives no onFinishInflate from an inflater, so the factory
        // calls it to get updateViews run.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!mAlreadyInflated_) {
            mAlreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swapping first makes the registration target this view's notifier instead of the one
        // current at construction; restoring leaves the shared static slot unchanged for the
        // caller.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches only this view's own hierarchy; an id that is not found yields null.
        return ((T) findViewById(id));
    }

    public static FlagsMoreItemView build(Context context, AttributeSet attrs) {
        FlagsMoreItemView_ instance = new FlagsMoreItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static FlagsMoreItemView build(Context context, AttributeSet attrs, int defStyle) {
        FlagsMoreItemView_ instance = new FlagsMoreItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    public static FlagsMoreItemView build(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        FlagsMoreItemView_ instance = new FlagsMoreItemView_(context, attrs, defStyle, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        updateViews();
    }

}
