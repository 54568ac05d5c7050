/*
 * Adds static build factories and a one-time view-changed notification to
 * SearchSectionListItemView. Each constructor ends in init_. Each build overload constructs
 * through the matching constructor and then calls onFinishInflate itself, because a view created
 * in code gets no such call from a layout inflater. onFinishInflate notifies only on its first run
 * and always chains to the superclass.
 */
package com.drabenex.gamescommon.user.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchSectionListItemView_
    extends SearchSectionListItemView
    implements HasViews
{

    /**
     * Set on the first onFinishInflate so the notification fires once even if the method runs
     * again.
     */
    private boolean mAlreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SearchSectionListItemView_(Context context) {
        super(context);
        init_();
    }

    public SearchSectionListItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SearchSectionListItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public SearchSectionListItemView_(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init_();
    }

    public static SearchSectionListItemView build(Context context) {
        SearchSectionListItemView_ instance = new SearchSectionListItemView_(context);
        // Calling onFinishInflate here gives a view built in code the same one-time notification
        // that XML inflation would trigger.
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
        // Swaps in this view's notifier and restores the previous one at once; nothing registers
        // in between, so notifyViewChanged reaches no listener from this class.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches this view's own hierarchy, so an id outside it yields null.
        return ((T) findViewById(id));
    }

    public static SearchSectionListItemView build(Context context, AttributeSet attrs) {
        SearchSectionListItemView_ instance = new SearchSectionListItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static SearchSectionListItemView build(Context context, AttributeSet attrs, int defStyle) {
        SearchSectionListItemView_ instance = new SearchSectionListItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    public static SearchSectionListItemView build(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        SearchSectionListItemView_ instance = new SearchSectionListItemView_(context, attrs, defStyle, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

}
