/*
 * Base screen for a player's social profile, shared by subclasses that supply `loadProfile` and
 * `setupMenu` and fill `profileUser`. It binds the header views in `onViewCreated`. It reloads the
 * profile on tab selection, on resume while selected, and on Facebook link changes, but only for a
 * signed-in user. Buttons and menu items switch between the viewer's own profile (edit) and
 * another player's (follow or unfollow, chat, play, block). Friend and block changes are applied
 * to the model and the UI before the server call, reverted if the call throws, and tagged in
 * analytics on success. Removing a friend and blocking go through a confirmation dialog whose
 * bundle `action` code is routed in `onAccept`.
 */
package com.drabenex.gamescommon.profile.social;

import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.analytics.CommonUserInfoKeys;
import com.drabenex.gamescommon.analytics.attribute.SocialFollowPlayerAttributes;
import com.drabenex.gamescommon.analyticsevent.AddFriendEvent;
import com.drabenex.gamescommon.analyticsevent.BlockFriendEvent;
import com.drabenex.gamescommon.analyticsevent.RemoveFriendEvent;
import com.drabenex.gamescommon.analyticsevent.UnblockFriendEvent;
import com.drabenex.gamescommon.dashboard.tabs.OnTabChangedListener;
import com.drabenex.gamescommon.datasource.CommonDataSource;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.profile.ui.IProfileUser;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.social.facebook.FacebookObserver;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.tools.widget.dialog.AcceptCancelDialogFragment;
import com.drabenex.tools.widgetv2.CustomLinearButton;
import com.drabenex.useranalytics.UserInfoAnalytics;

import java.io.IOException;

/**
 * `profileUser` is never assigned in this class, so a subclass or same-package code must set it.
 * Every button, menu and friend or block path here reads it.
 */
public abstract class SocialProfileFragment<K extends IProfileUser, T extends SocialProfileFragment.Callbacks> extends NavigationFragment<T>
        implements ViewPager.OnPageChangeListener, OnTabChangedListener, FacebookObserver.IFacebookObserver, AcceptCancelDialogFragment.IDialogOnAcceptCancelListener {

    /**
     * Actions forwarded to the host. Share, chat and play receive the profile user the screen is
     * showing.
     */
    public interface Callbacks <K extends IProfileUser> {
        void onProfileEditClick();

        void onProfileSettingsClick();

        void onProfileShareClick(K user);

        void onProfileChatClick(K user);

        void onProfilePlayClick(K user);
    }

    public final static int AVATAR_INDEX = 0;
    public final static int DEFAULT_AVATAR_INDEX = 1;

    protected Toolbar toolbar;
    protected View toolbarShadow;

    protected ViewPager viewPager;
    protected TabLayout tabLayout;
    protected AppBarLayout appBarLayout;
    protected CoordinatorLayout coordinatorLayout;

    protected ViewSwitcher avatarSwitcher;
    protected RelativeLayout avatarContainer;
    protected View blockedLayer;
    protected ImageView avatar;
    protected View defaultAvatar;
    protected View userInfoContainer;
    protected TextView socialName;
    protected TextView username;
    protected ImageView flag;
    protected TextView country;

    protected Button editButton;
    protected Button followButton;
    protected Button unfollowButton;
    protected View friendButtons;
    protected CustomLinearButton chatButton;
    protected CustomLinearButton playButton;

    /**
     * These three collaborators are not assigned here. They must be set before any refresh, menu
     * creation or friend or block task runs, since each of those dereferences them without a null
     * check.
     */
    protected CredentialsManager credentialsManager;
    protected CommonDataSource dataSource;
    protected AnalyticsLogger analyticsLogger;

    /**
     * Stays null until a profile is loaded. Buttons, menus and the four actions return early on
     * null, but `updateBlockedState` requires it to be non-null.
     */
    K profileUser;
    /**
     * Tracks whether this tab is the current one, so that `onResume` reloads only a visible
     * profile.
     */
    private boolean selected;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without this, `onCreateOptionsMenu` and `onPrepareOptionsMenu` would never be called for
        // this fragment.
        setHasOptionsMenu(true);

        // Registration lasts until `onDestroy`. Link and unlink events that arrive while the view
        // is torn down still reach `refreshIfSignedIn`.
        FacebookObserver.register(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Each id must exist in the subclass layout with the cast type. A wrong type throws
        // `ClassCastException` here, and a missing id leaves the field null until it is used.
        super.onViewCreated(view, savedInstanceState);

        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbarShadow = view.findViewById(R.id.toolbar_shadow);

        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        tabLayout = (TabLayout) view.findViewById(R.id.tablayout);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.app_bar_layout);
        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.coordinator_layout);

        avatarSwitcher = (ViewSwitcher) view.findViewById(R.id.avatar_switcher);
        avatarContainer = (RelativeLayout) view.findViewById(R.id.avatar_container);
        blockedLayer = view.findViewById(R.id.blocked_layer);
        avatar = (ImageView) view.findViewById(R.id.avatar);
        defaultAvatar = view.findViewById(R.id.default_avatar);
        userInfoContainer = view.findViewById(R.id.user_info_container);
        socialName = (TextView) view.findViewById(R.id.social_name);
        username = (TextView) view.findViewById(R.id.username);
        flag = (ImageView) view.findViewById(R.id.flag);
        country = (TextView) view.findViewById(R.id.country);

        editButton = (Button) view.findViewById(R.id.edit_button);
        followButton = (Button) view.findViewById(R.id.follow_button);
        unfollowButton = (Button) view.findViewById(R.id.unfollow_button);
        friendButtons = view.findViewById(R.id.friend_buttons);
        chatButton = (CustomLinearButton) view.findViewById(R.id.chat_button);
        playButton = (CustomLinearButton) view.findViewById(R.id.play_button);
    }

    @Override
    public void onDestroy() {
        FacebookObserver.unregister(this);

        // `viewPager` is still null if the view was never created. Clearing drops every page
        // change listener, so the pager stops calling back into a destroyed fragment.
        if (viewPager != null)
            viewPager.clearOnPageChangeListeners();

        super.onDestroy();
    }

    @Override
    public void onPageSelected(int position) {
        if (viewPager != null) {
            View currentView = null;
            int childCount = viewPager.getChildCount();

            // GET SCROLL VIEW BASED ON CURRENT PAGE POSITION
            if (position == 0) {
                // First guess from the pager's child list, which normally holds the current page
                // and its neighbours. The first page is child 0, the last page is the last child,
                // and a middle page is the middle child. For example, position 2 of 5 pages with 3
                // children picks child 1.
                currentView = viewPager.getChildAt(0);
            } else if (position == viewPager.getAdapter().getCount() - 1) {
                currentView = viewPager.getChildAt(childCount - 1);
            } else {
                currentView = viewPager.getChildAt(childCount / 2);
            }
            // Pages stay in the order they were added, not in page order, so a page laid out at
            // this position's place is taken instead of the guess above. A page that this
            // selection has just added is not laid out yet.
            int pageWidth = viewPager.getWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight() + viewPager.getPageMargin();
            // ViewPager places page n at `paddingLeft + n * pageWidth`. With width 1080, no
            // padding and no margin, position 2 gives `pageLeft` 2160 and `pageWidth` 1080.
            int pageLeft = viewPager.getPaddingLeft() + position * pageWidth;
            for (int i = 0; i < childCount; i++) {
                View child = viewPager.getChildAt(i);
                // A child counts only if it has been measured and its left edge lies within half a
                // page of `pageLeft`, here within 540 px of 2160. There is no break, so the last
                // matching child wins.
                if (child.getWidth() > 0 && Math.abs(child.getLeft() - pageLeft) < pageWidth / 2) {
                    currentView = child;
                }
            }

            // FIND SCROLL VIEW OR MARK IT AS NULL
            RecyclerView recyclerView = null;
            // The list may be the page itself or a direct child of it. Deeper nesting is not
            // searched, and then nothing is passed to the app bar.
            if (currentView instanceof RecyclerView) {
                recyclerView = (RecyclerView) currentView;
            } else if (currentView instanceof ViewGroup) {
                // The first direct child that is a RecyclerView is used, and any later ones are
                // ignored.
                for (int i = 0; i < ((ViewGroup) currentView).getChildCount(); i++) {
                    View child = ((ViewGroup) currentView).getChildAt(i);
                    if (child instanceof RecyclerView) {
                        recyclerView = (RecyclerView) child;
                        break;
                    }
                }
            }

            // PASS THE PAGE'S RECYCLER VIEW TO THE APP BAR BEHAVIOR
            if (recyclerView != null) {
                // Assumes `appBarLayout` sits in a CoordinatorLayout with an
                // `AppBarLayout.Behavior` attached. A different layout params type throws
                // `ClassCastException`, and a missing behavior throws `NullPointerException`.
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
                behavior.onStopNestedScroll(coordinatorLayout, appBarLayout, recyclerView);
            }
        }
    }

    /**
     * Required by `OnPageChangeListener`. Scroll progress needs no handling here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Required by `OnPageChangeListener`. Scroll state changes need no handling here.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onFacebookLinked() {
        refreshIfSignedIn();
    }

    @Override
    public void onFacebookUnlinked() {
        refreshIfSignedIn();
    }

    @Override
    public void onSelected() {
        if (socialName != null) {
            refreshIfSignedIn();
        }
        selected = true;
    }

    @Override
    public void onDeselected() {
        // Once deselected, a resume of this fragment no longer triggers a reload.
        selected = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on returning to the screen only if this tab was the selected one.
        if (selected) {
            refreshIfSignedIn();
        }
    }

    private void refreshIfSignedIn() {
        // A signed-out user never triggers `loadProfile`. This guards every reload path in this
        // class.
        if (credentialsManager.isUserSignedIn()) {
            loadProfile();
        }
    }

    /**
     * Own profile when the signed-in id equals the profile id: only edit is shown. For another
     * player, chat and play are always shown, and exactly one of follow or unfollow is shown
     * according to `isFriend`. The friend and block tasks call this again to flip the buttons.
     * Listeners are replaced on each call and read `profileUser` at click time.
     */
    final void updateActionButtons() {
        if (profileUser != null) {
            if (credentialsManager.getUserId() == profileUser.getId()) {
                editButton.setVisibility(View.VISIBLE);
                unfollowButton.setVisibility(View.GONE);
                followButton.setVisibility(View.GONE);
                friendButtons.setVisibility(View.GONE);
                editButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A click that arrives while `mCallbacks` is null is ignored.
                        if (mCallbacks != null)
                            mCallbacks.onProfileEditClick();
                    }
                });
            } else {
                editButton.setVisibility(View.GONE);
                friendButtons.setVisibility(View.VISIBLE);

                chatButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mCallbacks != null)
                            mCallbacks.onProfileChatClick(profileUser);
                    }
                });
                playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mCallbacks != null)
                            mCallbacks.onProfilePlayClick(profileUser);
                    }
                });

                if (profileUser.isFriend()) {
                    unfollowButton.setVisibility(View.VISIBLE);
                    followButton.setVisibility(View.GONE);
                    unfollowButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Unfollow asks for confirmation first, while follow acts at once.
                            showRemoveFriendDialog();
                        }
                    });
                } else {
                    unfollowButton.setVisibility(View.GONE);
                    followButton.setVisibility(View.VISIBLE);
                    followButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            addFriend();
                        }
                    });
                }
            }
        }
    }

    /**
     * Shows the overlay that marks a blocked player. There is no null check, so callers must
     * already hold a loaded profile, as the block and unblock tasks do after their guard.
     */
    final void updateBlockedState() {
        if (profileUser.isBlocked()) {
            blockedLayer.setVisibility(View.VISIBLE);
        } else {
            blockedLayer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // With no profile yet, no menu is inflated. Once a profile exists, the own or other menu
        // is inflated and the subclass `setupMenu` adjusts it.
        if (profileUser != null) {
            if (credentialsManager.getUserId() == profileUser.getId()) {
                inflater.inflate(R.menu.my_social_profile_menu, menu);
            } else {
                inflater.inflate(R.menu.other_social_profile_menu, menu);
            }
            setupMenu(menu);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Toggles each add/remove and block/unblock pair so that exactly one item of each pair is
        // visible for another player. The own profile keeps its items as inflated. The ids must
        // all exist in the other-profile menu, or `findItem` returns null and `setVisible` throws.
        if (profileUser == null) {
            return;
        }

        if (profileUser.getId() != credentialsManager.getUserId()) {
            if (profileUser.isFriend()) {
                menu.findItem(R.id.social_profile_option_remove_friend).setVisible(true);
                menu.findItem(R.id.social_profile_option_add_friend).setVisible(false);
            } else {
                menu.findItem(R.id.social_profile_option_remove_friend).setVisible(false);
                menu.findItem(R.id.social_profile_option_add_friend).setVisible(true);
            }
            if (profileUser.isBlocked()) {
                menu.findItem(R.id.social_profile_option_block_user).setVisible(false);
                menu.findItem(R.id.social_profile_option_unblock_user).setVisible(true);
            } else {
                menu.findItem(R.id.social_profile_option_block_user).setVisible(true);
                menu.findItem(R.id.social_profile_option_unblock_user).setVisible(false);
            }
            menu.findItem(R.id.social_profile_option_challenge).setVisible(true);
            menu.findItem(R.id.social_profile_option_chat).setVisible(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Settings and share are reachable from either menu. Unknown ids go to the superclass.
        // Every id matched here returns true, meaning the event is consumed. `mCallbacks` is used
        // here without a null check.
        int id = item.getItemId();

        if (id == R.id.social_profile_settings) {
            mCallbacks.onProfileSettingsClick();
        } else if (id == R.id.social_profile_share) {
            mCallbacks.onProfileShareClick(profileUser);
        } else if (id == R.id.social_profile_option_add_friend) {
            addFriend();
        } else if (id == R.id.social_profile_option_remove_friend) {
            showRemoveFriendDialog();
        } else if (id == R.id.social_profile_option_chat) {
            mCallbacks.onProfileChatClick(profileUser);
        } else if (id == R.id.social_profile_option_challenge) {
            mCallbacks.onProfilePlayClick(profileUser);
        } else if (id == R.id.social_profile_option_block_user) {
            showBlockUserDialog();
        } else if (id == R.id.social_profile_option_unblock_user) {
            unblockUser();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }


    /**
     * Marks the player as a friend and refreshes the buttons before the server call, so the UI
     * changes at once. If `addFavorite` throws, the flag and buttons go back. On success, two
     * analytics events are sent. The task receives this fragment, but the revert and analytics use
     * the enclosing fragment's fields.
     */
    protected void addFriend() {
        if (profileUser == null) {
            return;
        }

        (new AuthDialogErrorManagedAsyncTask() {
            @Override
            protected void onPostExecute(Object fragment, Object result) {
                // The task hands back the executing fragment untyped, so it is cast before being
                // passed to the typed handler.
                handlePostExecute((SocialProfileFragment) fragment, (Void) result);
            }

            @Override
            protected void onException(Object fragment, Exception e) {
                handleException((SocialProfileFragment)fragment, e);
            }

            @Override
            public Object doInBackground() throws Exception {
                // The only server work in this task. An `IOException` from the data source ends in
                // `onException` instead of `onPostExecute`.
                return addFavoriteOnServer();
            }

            @Override
            protected void onPreExecute(FragmentActivity activity) {
                super.onPreExecute(activity);
                // Runs before the server call, so a failed call must undo exactly this change.
                profileUser.setFriend(true);
                updateActionButtons();
            }

            public Void addFavoriteOnServer() throws IOException {
                dataSource.addFavorite(profileUser.getId());
                return null;
            }

            protected void handleException(SocialProfileFragment<?, ?> fragment, Exception e) {
                // The superclass handles the error first. Then the friend flag and buttons return
                // to the not-friend state.
                super.onException(fragment, e);
                profileUser.setFriend(false);
                updateActionButtons();
            }

            protected void handlePostExecute(SocialProfileFragment<?, ?> fragment, Void result) {
                // Analytics are sent only after a successful call: an add-friend event from
                // "profile" and a follow-player user event tagged "third_profile".
                super.onPostExecute(fragment, result);

                AddFriendEvent event = new AddFriendEvent();
                event.setFrom("profile");
                analyticsLogger.tagEvent(event);

                SocialFollowPlayerAttributes attributes = new SocialFollowPlayerAttributes("third_profile");
                UserInfoAnalytics.trackCustomEvent(getContext(), CommonUserInfoKeys.SOCIAL_FOLLOW_PLAYER, attributes.getAttributes());
            }
        }).execute(this);
    }

    /**
     * Bundle action code 0 routes the confirmation to `removeFriend` in `onAccept`. The dialog's
     * target is this fragment, which implements the accept/cancel listener.
     */
    public void showRemoveFriendDialog() {

        if (profileUser == null) {
            return;
        }

        try {
            Bundle bundle = new Bundle();
            bundle.putInt("action", 0);
            AcceptCancelDialogFragment dialog = AcceptCancelDialogFragment.newFragment(getString(R.string.are_you_sure_unfriend, profileUser.getName()),
                    getString(R.string.yes),
                    getString(R.string.no),
                    bundle);
            dialog.setTargetFragment(this, 0);
            dialog.show(getFragmentManager(), "unfriend_dialog_tag");
        } catch (Exception ex) {
            System.out.println("Set 'username' from Profile");
            ex.printStackTrace();
        }

    }

    /**
     * Bundle action code 1 routes the confirmation to `blockUser` in `onAccept`.
     */
    public void showBlockUserDialog() {

        if (profileUser == null) {
            return;
        }

        try {
            Bundle bundle = new Bundle();
            bundle.putInt("action", 1);
            AcceptCancelDialogFragment dialog = AcceptCancelDialogFragment.newFragment(getString(R.string.are_you_sure_block, profileUser.getName()),
                    getString(R.string.yes),
                    getString(R.string.no),
                    bundle);
            dialog.setTargetFragment(this, 0);
            dialog.show(getFragmentManager(), "block_dialog_tag");
        } catch (Exception ex) {
            System.out.println("Set 'username' from Profile");
            ex.printStackTrace();
        }
    }

    @Override
    public void onCancel(Bundle bundle) {

    }

    @Override
    public void onAccept(Bundle bundle) {
        if (bundle.containsKey("action")) {
            switch (bundle.getInt("action")) {
                case 0:
                    removeFriend();
                    break;

                case 1:
                    blockUser();
                    break;
            }
        }
    }

    /**
     * Mirror of `addFriend`. It clears the friend flag before the server call, restores it if
     * `removeFavorite` throws, and tags a remove-friend event on success.
     */
    protected void removeFriend() {
        if (profileUser == null) {
            return;
        }

        (new AuthDialogErrorManagedAsyncTask() {
            @Override
            protected void onPostExecute(Object fragment, Object result) {
                handlePostExecute((SocialProfileFragment)fragment, (Void) result);
            }

            @Override
            protected void onException(Object fragment, Exception e) {
                handleException((SocialProfileFragment)fragment, e);
            }

            @Override
            public Object doInBackground() throws Exception {
                return removeFavoriteOnServer();
            }

            @Override
            protected void onPreExecute(FragmentActivity activity) {
                super.onPreExecute(activity);
                profileUser.setFriend(false);
                updateActionButtons();
            }

            public Void removeFavoriteOnServer() throws IOException {
                dataSource.removeFavorite(profileUser.getId());
                return null;
            }

            protected void handleException(SocialProfileFragment<?, ?> fragment, Exception e) {
                super.onException(fragment, e);
                profileUser.setFriend(true);
                updateActionButtons();
            }

            protected void handlePostExecute(SocialProfileFragment<?, ?> fragment, Void result) {
                super.onPostExecute(fragment, result);

                RemoveFriendEvent event = new RemoveFriendEvent();
                event.setFrom("profile");
                analyticsLogger.tagEvent(event);
            }
        }).execute(this);

    }

    /**
     * Changes only the blocked flag and overlay, not friendship or buttons. The menu shows the new
     * state the next time it is prepared. If `addBlock` throws, the player is shown unblocked
     * again.
     */
    protected void blockUser() {
        if (profileUser == null) {
            return;
        }

        (new AuthDialogErrorManagedAsyncTask() {
            @Override
            protected void onPostExecute(Object fragment, Object result) {
                handlePostExecute((SocialProfileFragment)fragment, (Void) result);
            }

            @Override
            protected void onException(Object fragment, Exception e) {
                handleException((SocialProfileFragment)fragment, e);
            }

            @Override
            public Object doInBackground() throws Exception {
                return addBlockOnServer();
            }

            @Override
            protected void onPreExecute(FragmentActivity activity) {
                super.onPreExecute(activity);
                profileUser.setBlocked(true);
                updateBlockedState();
            }

            public Void addBlockOnServer() throws IOException {
                dataSource.addBlock(profileUser.getId());
                return null;
            }

            protected void handleException(SocialProfileFragment<?, ?> fragment, Exception e) {
                super.onException(fragment, e);
                profileUser.setBlocked(false);
                updateBlockedState();
            }

            protected void handlePostExecute(SocialProfileFragment<?, ?> fragment, Void result) {
                super.onPostExecute(fragment, result);

                BlockFriendEvent event = new BlockFriendEvent();
                event.setFrom("profile");
                analyticsLogger.tagEvent(event);
            }
        }).execute(this);
    }

    /**
     * Runs straight from the menu with no confirmation. It clears the blocked flag at once,
     * restores it if `removeBlock` throws, and tags an unblock event on success.
     */
    protected void unblockUser() {
        if (profileUser == null) {
            return;
        }

        (new AuthDialogErrorManagedAsyncTask() {
            @Override
            protected void onPostExecute(Object fragment, Object result) {
                handlePostExecute((SocialProfileFragment)fragment, (Void) result);
            }

            @Override
            protected void onException(Object fragment, Exception e) {
                handleException((SocialProfileFragment<?, ?>)fragment, e);
            }

            @Override
            public Object doInBackground() throws Exception {
                return removeBlockOnServer();
            }

            @Override
            protected void onPreExecute(FragmentActivity activity) {
                super.onPreExecute(activity);
                profileUser.setBlocked(false);
                updateBlockedState();
            }

            public Void removeBlockOnServer() throws IOException {
                dataSource.removeBlock(profileUser.getId());
                return null;
            }

            protected void handleException(SocialProfileFragment<?, ?> fragment, Exception e) {
                super.onException(fragment, e);
                profileUser.setBlocked(true);
                updateBlockedState();
            }

            protected void handlePostExecute(SocialProfileFragment<?, ?> fragment, Void result) {
                super.onPostExecute(fragment, result);

                UnblockFriendEvent event = new UnblockFriendEvent();
                event.setFrom("profile");
                analyticsLogger.tagEvent(event);
            }
        }).execute(this);
    }

    /**
     * Called only from `refreshIfSignedIn`: on tab selection after the views exist, on resume
     * while selected, and on Facebook link or unlink, each time only for a signed-in user.
     */
    protected abstract void loadProfile();

    /**
     * Called after menu inflation, and only when `profileUser` is non-null.
     */
    protected abstract void setupMenu(Menu menu);

}
