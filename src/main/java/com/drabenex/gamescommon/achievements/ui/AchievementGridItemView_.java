/*
 * Extends the grid cell with a view-change notifier and static build factories. Building through
 * these factories runs the same post-inflation step that XML inflation triggers. The notifier
 * fires at most once per view.
 */
package com.drabenex.gamescommon.achievements.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AchievementGridItemView_
    extends AchievementGridItemView
    implements HasViews
{

    private boolean hasInjected = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public AchievementGridItemView_(Context context) {
        super(context);
        // The parent constructor first runs its own private initViews, which inflates the layout;
        // this call is to the subclass's separate private method.
        initViews();
    }

    public AchievementGridItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AchievementGridItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * A view created in code is never inflated, so onFinishInflate is called by hand here to run
     * the one-time notification.
     */
    public static AchievementGridItemView build(Context context) {
        AchievementGridItemView_ instance = new AchievementGridItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the notification to a single run even if onFinishInflate is called again,
        // for example by build and then during inflation.
        if (!hasInjected) {
            hasInjected = true;
            injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void initViews() {
        // Makes the injector current and puts the previous notifier straight back, with no work
        // done in between.
        OnViewChangedNotifier previousRegistration = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.replaceNotifier(previousRegistration);
    }

    public static AchievementGridItemView build(Context context, AttributeSet attrs) {
        AchievementGridItemView_ instance = new AchievementGridItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static AchievementGridItemView build(Context context, AttributeSet attrs, int defStyle) {
        AchievementGridItemView_ instance = new AchievementGridItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Lookup used by HasViews. The cast is unchecked, so the type the caller expects must match
     * the view found.
     */
    @Override
    public < T extends View > T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
