/*
 * Lets the AndroidAnnotations runtime work with NavigationPanelItemView. Each constructor
 * registers this view as a listener on its own notifier and injects the preferences and
 * credentials singletons. The first onFinishInflate fires that notifier, whose callback applies
 * the background states. The static build methods call onFinishInflate themselves, because views
 * created in code are not inflated from XML and would otherwise never get the background.
 */
package com.drabenex.gamescommon.menu.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.gamescommon.DrabenexGamesPreferences_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NavigationPanelItemView_ extends NavigationPanelItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes sure the notification, and with it applyBackgroundStates, runs at most once per
     * instance.
     */
    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public NavigationPanelItemView_(Context context) {
        super(context);
        initViews();
    }

    public NavigationPanelItemView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public static NavigationPanelItemView build(Context context) {
        NavigationPanelItemView_ instance = new NavigationPanelItemView_(context);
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
     * The private notifier is swapped in only while init_ registers the listener, then the
     * previous one is restored, so the registration lands on this instance's notifier.
     */
    private void initViews() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        init_();
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static NavigationPanelItemView build(Context context, AttributeSet attrs) {
        NavigationPanelItemView_ instance = new NavigationPanelItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Reached through the notifier on the first onFinishInflate, which gives the row its
     * state-list background.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        applyBackgroundStates();
    }

    private void init_() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        preferences = DrabenexGamesPreferences_.getInstance_(getContext());
        credentials = CredentialsManager_.getInstance_(getContext());
    }

}
