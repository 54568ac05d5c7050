/*
 * Extends NavigationPanel and fills the inherited analyticsLogger field with the AnalyticsLogger_
 * singleton in every constructor. onFinishInflate fires the private notifier only on its first
 * call, then always runs NavigationPanel's own onFinishInflate. The notifier is swapped in around
 * the injection and restored right after.
 */
package com.drabenex.gamescommon.menu.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.tools.logging.AnalyticsLogger_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NavigationPanel_
    extends NavigationPanel
    implements HasViews
{

    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public NavigationPanel_(Context context) {
        super(context);
        injectDependencies();
    }

    public NavigationPanel_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        injectDependencies();
    }

    public NavigationPanel_(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        injectDependencies();
    }

    /**
     * Factory for panels created in code. No XML inflation happens for them, so it calls
     * onFinishInflate directly to run the once-only notification and the superclass hook.
     */
    public static NavigationPanel build(Context context) {
        NavigationPanel_ instance = new NavigationPanel_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static NavigationPanel build(Context context, AttributeSet attrs, int defStyle) {
        NavigationPanel_ instance = new NavigationPanel_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * This runs after the super constructor returns, so analyticsLogger is still unset during
     * NavigationPanel's own constructor.
     */
    private void injectDependencies() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        analyticsLogger = AnalyticsLogger_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static NavigationPanel build(Context context, AttributeSet attrs) {
        NavigationPanel_ instance = new NavigationPanel_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
