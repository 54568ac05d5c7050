/*
 * Subclass of DashboardNoGameAnimationListItem that fills in its animationsLoader from
 * AnimationsLoader_ in both constructors and fires its view-change notifier once, on the first
 * onFinishInflate. Views built through create get the same onFinishInflate call that inflation
 * from XML would give them.
 */
package com.drabenex.preguntados.ui.dashboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.preguntados.animations.AnimationsLoader_;

public final class DashboardNoGameAnimationListItem_ extends DashboardNoGameAnimationListItem
        implements org.androidannotations.api.view.HasViews {

    private boolean viewsInjected = false;

    private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    public DashboardNoGameAnimationListItem_(Context context) {
        super(context);
        initAnimation();
    }

    public DashboardNoGameAnimationListItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimation();
    }

    /**
     * Creates the view from code and notifies it as if it had been inflated.
     */
    public static DashboardNoGameAnimationListItem create(Context context) {
        DashboardNoGameAnimationListItem_ instance = new DashboardNoGameAnimationListItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag limits the notification to the first call, and it runs before
        // super.onFinishInflate so the parent's code follows it.
        if (!viewsInjected) {
            viewsInjected = true;
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void initAnimation() {
        // While viewNotifier is current, any listener registered during getInstance_ attaches to
        // this view's notifier; the previous one is restored right after.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewNotifier);
        animationsLoader = AnimationsLoader_.getInstance_(getContext());
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
