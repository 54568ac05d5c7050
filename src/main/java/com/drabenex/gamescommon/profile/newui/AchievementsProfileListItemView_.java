/*
 * Subclass that supplies AchievementsManager to the row view and finishes setup for rows made in
 * code. Each constructor injects the manager right after the parent constructor has inflated the
 * slots. The build factories call onFinishInflate themselves, because no inflater does it for
 * views made in code. The injected flag makes the notifier fire only once, even if onFinishInflate
 * runs again.
 */
package com.drabenex.gamescommon.profile.newui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.gamescommon.achievements.ui.AchievementsManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AchievementsProfileListItemView_ extends AchievementsProfileListItemView implements HasViews {
    /**
     * Guards against a second notifier call when onFinishInflate is invoked both by build and by
     * the framework.
     */
    private boolean injected = false;
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public AchievementsProfileListItemView_(Context context) {
        super(context);
        injectBeans();
    }

    public AchievementsProfileListItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectBeans();
    }

    public static AchievementsProfileListItemView build(Context context) {
        AchievementsProfileListItemView_ instance = new AchievementsProfileListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            injectionHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void injectBeans() {
        // This view's notifier is swapped in only for the lookup and then the previous one is
        // restored, so other components keep their own notifier.
        OnViewChangedNotifier previousValues = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        achievementsManager = AchievementsManager_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousValues);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static AchievementsProfileListItemView build(Context context, AttributeSet attrs) {
        AchievementsProfileListItemView_ instance = new AchievementsProfileListItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }
}
