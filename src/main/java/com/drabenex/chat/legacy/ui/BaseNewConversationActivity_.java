/*
 * Activity that fills in the Facebook manager before the inherited onCreate runs, and tells
 * registered view listeners whenever content is set. During onCreate it makes its own
 * OnViewChangedNotifier current, so listeners registered by the superclass attach to it. Each
 * setContentView overload fires notifyViewChanged once the views exist. The static intent
 * factories return the builder for a context, fragment or support fragment launch.
 */
package com.drabenex.chat.legacy.ui;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.tools.social.facebook.FacebookManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseNewConversationActivity_
    extends BaseNewConversationActivity
    implements HasViews
{

    private final OnViewChangedNotifier injectionHelper_ = new OnViewChangedNotifier();

    @SuppressWarnings("all")
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousState = OnViewChangedNotifier.replaceNotifier(injectionHelper_);
        // Injection comes before super.onCreate so the superclass can already use facebookManager
        // during its own setup.
        injectDependencies_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the previous notifier so components created later do not register with this
        // activity.
        OnViewChangedNotifier.replaceNotifier(previousState);
    }

    /**
     * The cast is unchecked: a wrong T fails with ClassCastException where the result is assigned,
     * and an absent id yields null.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int viewId) {
        return ((T)(findViewById(viewId)));
    }

    private void injectDependencies_(Bundle savedInstanceState) {
        facebookManager = FacebookManager_.getInstance_(this);
    }

    @SuppressWarnings("all")
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires only after the layout is inflated, so listeners can find their views.
        injectionHelper_.notifyViewChanged(this);
    }

    @SuppressWarnings("all")
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper_.notifyViewChanged(this);
    }

    @SuppressWarnings("all")
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper_.notifyViewChanged(this);
    }

    public static BaseNewConversationActivity_$IntentBuilder_ intent(Context context) {
        return new BaseNewConversationActivity_$IntentBuilder_(context);
    }

    public static BaseNewConversationActivity_$IntentBuilder_ intent(Fragment fragment) {
        return new BaseNewConversationActivity_$IntentBuilder_(fragment);
    }

    public static BaseNewConversationActivity_$IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new BaseNewConversationActivity_$IntentBuilder_(supportFragment);
    }

}
