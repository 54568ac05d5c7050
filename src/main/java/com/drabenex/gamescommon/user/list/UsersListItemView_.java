/*
 * Binds the avatar, follow, chat and play child views of a UsersListItemView to its handler
 * methods. Each constructor calls init_, which registers this view as a listener on its own
 * notifier. The first onFinishInflate, whether it comes from a layout inflater or from a build
 * overload, then notifies. onViewChanged looks up the four children by id and attaches click and
 * long-click listeners.
 */
package com.drabenex.gamescommon.user.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.gamescommon.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UsersListItemView_
    extends UsersListItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against a second notification, which would repeat the lookups and the listener setup.
     */
    private boolean mAlreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public UsersListItemView_(Context context) {
        super(context);
        init_();
    }

    public UsersListItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public UsersListItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public UsersListItemView_(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init_();
    }

    public static UsersListItemView build(Context context) {
        UsersListItemView_ instance = new UsersListItemView_(context);
        // A view made in code gets no onFinishInflate from an inflater, so the factory calls it to
        // wire the listeners.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!mAlreadyInflated_) {
            mAlreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The swap makes registerOnViewChangedListener add this view to its own notifier rather
        // than to whichever one was current. The old notifier is restored right after, so an
        // enclosing component's notifier that is in progress is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches only this view's own hierarchy; an id that is not found yields null.
        return ((T) findViewById(id));
    }

    public static UsersListItemView build(Context context, AttributeSet attrs) {
        UsersListItemView_ instance = new UsersListItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static UsersListItemView build(Context context, AttributeSet attrs, int defStyle) {
        UsersListItemView_ instance = new UsersListItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    public static UsersListItemView build(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        UsersListItemView_ instance = new UsersListItemView_(context, attrs, defStyle, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View view_friends_list_item_avatar = hasViews.internalFindViewById(R.id.friends_list_item_avatar);
        View view_friends_list_item_follow = hasViews.internalFindViewById(R.id.friends_list_item_follow);
        View view_friends_list_item_chat_image = hasViews.internalFindViewById(R.id.friends_list_item_chat_image);
        View view_friends_list_item_play_image = hasViews.internalFindViewById(R.id.friends_list_item_play_image);
        // Each listener is attached only when its child is found, so a layout lacking an id leaves
        // that child without a handler.
        if (view_friends_list_item_avatar!= null) {
            view_friends_list_item_avatar.setOnClickListener(new UsersListItemView_$1(this));
        }
        if (view_friends_list_item_follow!= null) {
            view_friends_list_item_follow.setOnClickListener(new UsersListItemView_$2(this));
        }
        if (view_friends_list_item_chat_image!= null) {
            view_friends_list_item_chat_image.setOnClickListener(new UsersListItemView_$3(this));
            // The chat and play images carry both a click and a long-click listener. The
            // long-click listeners return true, so a long press is consumed and not also reported
            // as a click.
            view_friends_list_item_chat_image.setOnLongClickListener(new UsersListItemView_$4(this));
        }
        if (view_friends_list_item_play_image!= null) {
            view_friends_list_item_play_image.setOnClickListener(new UsersListItemView_$5(this));
            view_friends_list_item_play_image.setOnLongClickListener(new UsersListItemView_$6(this));
        }
    }

}
