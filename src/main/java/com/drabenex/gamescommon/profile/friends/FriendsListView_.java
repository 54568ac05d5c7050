/*
 * Wires FriendsListView to its collaborators and click handlers. The constructor's init()
 * registers the view as a listener on its own notifier and fills the credentials, Facebook and
 * recently-searched managers from their shared instances. The first onFinishInflate(), which
 * build() calls right away, fires onViewChanged, where the avatar, follow, chat and play child
 * views get their click and long-click handlers. Handlers are bound at most once per instance,
 * because later onFinishInflate() calls skip the notification.
 */
package com.drabenex.gamescommon.profile.friends;

import android.content.Context;
import android.view.View;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.findfriend.RecentlySearchedManager_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.tools.social.facebook.FacebookManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FriendsListView_
    extends FriendsListView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public FriendsListView_(Context context) {
        super(context);
        init();
    }

    public static FriendsListView build(Context context) {
        FriendsListView_ instance = new FriendsListView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Making this view's notifier current means the registration on the next line attaches to
        // it, not to whatever notifier the caller had.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The managers are filled here in the constructor, so they are ready before any click
        // handler can run.
        credentialsManager = CredentialsManager_.getInstance_(getContext());
        facebookManager = FacebookManager_.getInstance_(getContext());
        recentlySearchedManager = RecentlySearchedManager_.getInstance_(getContext());
        // Restoring the previous notifier leaves the caller's state unchanged once construction
        // ends.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        return ((T)findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup gives null when no child has that id, and handlers are attached only to
        // views that exist; for example, a row without a play image still gets its chat handlers
        // but no play ones.
        View avatarView = hasViews.internalFindViewById(R.id.friends_list_item_avatar);
        View followView = hasViews.internalFindViewById(R.id.friends_list_item_follow);
        View chatView = hasViews.internalFindViewById(R.id.friends_list_item_chat_image);
        View playView = hasViews.internalFindViewById(R.id.friends_list_item_play_image);
        if (avatarView != null) {
            // An avatar tap passes the tapped view to the handler, as the other handlers do.
            avatarView.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    FriendsListView_.this.onAvatarClicked(view);
                }

            });
        }
        if (followView!= null) {
            followView.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    FriendsListView_.this.onFollowClicked(view);
                }

            });
        }
        if (chatView!= null) {
            chatView.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    FriendsListView_.this.onChatClicked(view);
                }

            });
            // Returning true marks the long press as handled, so no ordinary click is delivered
            // for the same touch.
            chatView.setOnLongClickListener(new OnLongClickListener() {


                @Override
                public boolean onLongClick(View view) {
                    FriendsListView_.this.onChatLongClicked(view);
                    return true;
                }

            });
        }
        if (playView!= null) {
            playView.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    FriendsListView_.this.onPlayClicked(view);
                }

            });
            // Consumes the long press in the same way as the chat view: onPlayLongClicked runs and
            // onPlayClicked does not.
            playView.setOnLongClickListener(new OnLongClickListener() {


                @Override
                public boolean onLongClick(View view) {
                    FriendsListView_.this.onPlayLongClicked(view);
                    return true;
                }

            });
        }
    }

}
