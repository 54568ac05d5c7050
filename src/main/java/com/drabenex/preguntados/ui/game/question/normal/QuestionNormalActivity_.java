/*
 * Subclass of QuestionNormalActivity that wraps view setup with a notifier object. onCreate places
 * the parent's onCreate between two static notifier calls and hands the value returned by the
 * first call back to the second. Every setContentView overload passes this activity to the
 * notifier only after the parent has set the content. internalFindViewById exposes plain view
 * lookup through the implemented interface.
 */
package com.drabenex.preguntados.ui.game.question.normal;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public final class QuestionNormalActivity_ extends QuestionNormalActivity implements org.androidannotations.api.b.a_2 {
    private final org.androidannotations.api.b.c_2 viewChangedNotifier = new org.androidannotations.api.b.c_2();

    /**
     * Has no extras to read, but stays ahead of super.onCreate so any extras would be in place
     * before the parent runs.
     */
    private void injectExtras(Bundle savedInstanceState) {
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.androidannotations.api.b.c_2 previousNotifier = org.androidannotations.api.b.c_2.a(this.viewChangedNotifier);
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Hands back the value saved before the parent's onCreate, so the swap covers only that
        // call.
        org.androidannotations.api.b.c_2.a(previousNotifier);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewChangedNotifier.a((org.androidannotations.api.b.a_2) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewChangedNotifier.a((org.androidannotations.api.b.a_2) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewChangedNotifier.a((org.androidannotations.api.b.a_2) this);
    }
}
