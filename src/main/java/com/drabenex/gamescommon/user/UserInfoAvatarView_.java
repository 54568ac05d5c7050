/*
 * Inflates the user_info_avatar_view layout into a UserInfoAvatarView, doing so in the first
 * onFinishInflate. Each build factory constructs the view and calls onFinishInflate itself, so
 * views made in code also get their children; the parent's onFinishInflate then looks those
 * children up by id. The initialized flag keeps a second onFinishInflate from inflating the layout
 * again.
 */
package com.drabenex.gamescommon.user;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.gamescommon.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserInfoAvatarView_ extends UserInfoAvatarView
    implements HasViews
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private boolean initialized = false;

    public UserInfoAvatarView_(Context context) {
        super(context);
        bindViews();
    }

    public UserInfoAvatarView_(
        Context context, AttributeSet attrs) {
        super(context, attrs);
        bindViews();
    }

    public UserInfoAvatarView_(
        Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        bindViews();
    }

    public static UserInfoAvatarView build(Context context, AttributeSet attrs, int defStyle) {
        UserInfoAvatarView_ instance = new UserInfoAvatarView_(context, attrs, defStyle);
        // A view built in code gets no inflation callback from the framework, so calling
        // onFinishInflate here is what adds its layout.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            // Inflation happens before super.onFinishInflate, so the parent's findViews sees the
            // newly added children.
            inflate(getContext(), R.layout.user_info_avatar_view, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void bindViews() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static UserInfoAvatarView build(Context context, AttributeSet attrs) {
        UserInfoAvatarView_ instance = new UserInfoAvatarView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static UserInfoAvatarView build(Context context) {
        UserInfoAvatarView_ instance = new UserInfoAvatarView_(context);
        instance.onFinishInflate();
        return instance;
    }

}
