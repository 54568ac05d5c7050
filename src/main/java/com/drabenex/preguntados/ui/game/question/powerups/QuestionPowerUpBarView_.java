/*
 * Extends QuestionPowerUpBarView, filling its dataSourceFactory during construction and running
 * afterViews on the first onFinishInflate, before the superclass handler. There is no factory
 * method here, so afterViews runs only when something calls onFinishInflate, such as inflation
 * from a layout.
 */
package com.drabenex.preguntados.ui.game.question.powerups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.preguntados.datasource.DataSourceFactory;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QuestionPowerUpBarView_
    extends QuestionPowerUpBarView
    implements HasViews, OnViewChangedListener
{

    /**
     * Limits the notify step to the first onFinishInflate call, so afterViews is not repeated.
     */
    private boolean injected = false;
    private final OnViewChangedNotifier listeners = new OnViewChangedNotifier();

    public QuestionPowerUpBarView_(Context context) {
        super(context);
        init();
    }

    public QuestionPowerUpBarView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            listeners.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    // Injects the data source and registers this view as a view-changed listener.
    private void init() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(listeners);
        // Set in the constructor path, so the factory is already in place by the time afterViews
        // runs from onFinishInflate.
        dataSourceFactory = DataSourceFactory.create(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong T fails with ClassCastException where the caller uses
        // the result, and an absent id yields null.
        return ((T)(findViewById(id)));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        afterViews();
    }
}
