/*
 * Subclass that connects the edit and follow buttons to the parent's goToSettings and followUser
 * once the view tree is ready. Each constructor lets the parent inflate the layout and find its
 * views, then registers this instance as a listener on its own notifier. The first onFinishInflate
 * fires that notifier, which calls onViewChanged to attach the click handlers. The injected flag
 * stops later calls from attaching them again. The build factories call onFinishInflate
 * themselves, because nothing else would call it for a view created in code.
 */
package com.drabenex.gamescommon.profile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.gamescommon.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserAvatarPageProfile_ extends UserAvatarPageProfile
        implements HasViews, OnViewChangedListener {

    /**
     * Becomes true on the first onFinishInflate, so listeners are notified only once per instance.
     */
    private boolean injected = false;
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public UserAvatarPageProfile_(Context context) {
        super(context);
        initViews();
    }

    public UserAvatarPageProfile_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public static UserAvatarPageProfile build(Context context) {
        UserAvatarPageProfile_ instance = new UserAvatarPageProfile_(context);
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

    private void initViews() {
        // Makes this instance's notifier the current one just long enough to register with it,
        // then puts the previous notifier back so other views are not affected.
        OnViewChangedNotifier injectionHelper = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(injectionHelper);
    }

    @Override
    @SuppressWarnings({ "unchecked" })
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: if the type argument is wrong, the failure only shows where the caller
        // uses the result.
        return ((T)(findViewById(id)));
    }

    public static UserAvatarPageProfile build(Context context, AttributeSet attrs) {
        UserAvatarPageProfile_ instance = new UserAvatarPageProfile_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View editView = hasViews.internalFindViewById(R.id.edit_btn);
        View followView = hasViews.internalFindViewById(R.id.follow_btn);
        // Each view is null when the layout lacks that id, and its handler is then skipped instead
        // of failing.
        if (editView!= null) {
            View.OnClickListener onClickListener_editButton = new View.OnClickListener() {

                public void onClick(View view) {
                    goToSettings();
                }

            }
            ;
            editView.setOnClickListener(onClickListener_editButton);
        }
        if (followView!= null) {
            View.OnClickListener onClickListener_followButton = new View.OnClickListener() {

                public void onClick(View view) {
                    followUser();
                }

            }
            ;
            followView.setOnClickListener(onClickListener_followButton);
        }
    }

}
