/*
 * Extends QuestionPowerUpView, wiring two click listeners and then calling setupViews once the
 * view is built. The constructors register the instance with its own notifier. The first
 * onFinishInflate, reached from create or from layout inflation, fires onViewChanged, which looks
 * up the child views and attaches the handlers.
 */
package com.drabenex.preguntados.ui.game.question.powerups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.preguntados.pro.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QuestionPowerUpView_
    extends QuestionPowerUpView
    implements HasViews, OnViewChangedListener
{

    /**
     * Limits the child lookup and listener wiring to the first onFinishInflate call.
     */
    private boolean injected = false;
    private final OnViewChangedNotifier listeners = new OnViewChangedNotifier();

    public QuestionPowerUpView_(Context context) {
        super(context);
        init();
    }

    public QuestionPowerUpView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Builds the view in code and calls onFinishInflate itself, since no inflation happens on this
     * path to do so.
     */
    public static QuestionPowerUpView create(Context context) {
        QuestionPowerUpView_ instance = new QuestionPowerUpView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            listeners.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    // Registers this view as a view-changed listener while its own notifier is active.
    private void init() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(listeners);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T)(findViewById(id)));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the view tree has no child with that id, and each result is
        // checked below so a missing child skips its listener instead of throwing.
        View view_power_up_button = hasViews.internalFindViewById(R.id.power_up_button);
        View view_power_up_name = hasViews.internalFindViewById(R.id.power_up_name);
        if (view_power_up_button!= null) {
            view_power_up_button.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    onPowerUpButtonClick(view);
                }

            }
            );
        }
        if (view_power_up_name!= null) {
            view_power_up_name.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    onPowerUpNameClick(view);
                }

            }
            );
        }
        // Runs after both listeners are attached, so setupViews finds the click handlers already
        // in place.
        setupViews();
    }
}
