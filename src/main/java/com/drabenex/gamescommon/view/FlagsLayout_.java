/*
 * Injects preferences into FlagsLayout and has updateViews run once the view is ready. Each
 * constructor calls init_, which sets preferences from DrabenexGamesPreferences_ and registers
 * this layout on its own notifier. The first onFinishInflate, from an inflater or a build
 * overload, notifies, and onViewChanged calls updateViews. Because init_ runs in the constructor,
 * preferences is already set when updateViews runs.
 */
package com.drabenex.gamescommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.gamescommon.DrabenexGamesPreferences_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FlagsLayout_
    extends FlagsLayout
    implements HasViews, OnViewChangedListener
{

    /**
     * Limits the notification, and so updateViews, to the first onFinishInflate only.
     */
    private boolean mAlreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FlagsLayout_(Context context) {
        super(context);
        init_();
    }

    public FlagsLayout_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public FlagsLayout_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public FlagsLayout_(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init_();
    }

    public static FlagsLayout build(Context context) {
        FlagsLayout_ instance = new FlagsLayout_(context);
        // Needed because a view made in code gets no onFinishInflate from an inflater; without
        // this call updateViews would not run.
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
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        preferences = DrabenexGamesPreferences_.getInstance_(getContext());
        // Registration happens while this layout's notifier is current, so the listener lands on
        // it; the previous notifier is put back next.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches this layout's own hierarchy; an id that is not found yields null.
        return ((T) findViewById(id));
    }

    public static FlagsLayout build(Context context, AttributeSet attrs) {
        FlagsLayout_ instance = new FlagsLayout_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static FlagsLayout build(Context context, AttributeSet attrs, int defStyle) {
        FlagsLayout_ instance = new FlagsLayout_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    public static FlagsLayout build(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        FlagsLayout_ instance = new FlagsLayout_(context, attrs, defStyle, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        updateViews();
    }

}
