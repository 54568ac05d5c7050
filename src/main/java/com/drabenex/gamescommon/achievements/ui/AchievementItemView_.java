/*
 * Adds a view-change notifier and a build factory to the list row. build calls onFinishInflate by
 * hand because the row is made in code, and a flag limits the notification to one run.
 */
package com.drabenex.gamescommon.achievements.ui;

import android.content.Context;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AchievementItemView_
    extends AchievementItemView
    implements HasViews
{

    private boolean hasInjected = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public AchievementItemView_(Context context) {
        super(context);
        // Runs after the parent's own private initViews has already inflated the layout.
        initViews();
    }

    public static AchievementItemView build(Context context) {
        AchievementItemView_ instance = new AchievementItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!hasInjected) {
            hasInjected = true;
            injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Makes the injector current and restores the previous notifier straight away.
     */
    private void initViews() {
        OnViewChangedNotifier previousRegistration = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.replaceNotifier(previousRegistration);
    }

    /**
     * Unchecked cast: the type the caller expects must match the view found.
     */
    @Override
    public < T extends View > T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }


}
