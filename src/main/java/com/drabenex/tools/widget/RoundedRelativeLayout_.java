/*
 * RoundedRelativeLayout subclass whose three constructors mirror the standard View constructors,
 * each calling init_. The build factories create the view in code and call onFinishInflate
 * straight away, because the framework makes that call only when inflating from XML.
 * onFinishInflate notifies this view's notifier on its first call only, then always runs the
 * parent's onFinishInflate.
 */
package com.drabenex.tools.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RoundedRelativeLayout_
    extends RoundedRelativeLayout
    implements HasViews
{

    /**
     * Set on the first onFinishInflate call, so later calls skip the notification but still reach
     * the parent.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RoundedRelativeLayout_(Context context) {
        super(context);
        init_();
    }

    public RoundedRelativeLayout_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public RoundedRelativeLayout_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static RoundedRelativeLayout build(Context context, AttributeSet attrs, int defStyle) {
        RoundedRelativeLayout_ view = new RoundedRelativeLayout_(context, attrs, defStyle);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // After this, listeners on this notifier can find child views through
            // internalFindViewById.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousEventBusPlugin_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousEventBusPlugin_);
    }

    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static RoundedRelativeLayout build(Context context, AttributeSet attrs) {
        RoundedRelativeLayout_ view = new RoundedRelativeLayout_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static RoundedRelativeLayout build(Context context) {
        RoundedRelativeLayout_ view = new RoundedRelativeLayout_(context);
        view.onFinishInflate();
        return view;
    }

}
