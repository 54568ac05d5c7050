/*
 * Hosts the friends search screen and handles callbacks from the friends list: it opens chats and
 * profiles, offers invitations to people who are not app users, and starts a game when lives
 * allow. onCreate gets every collaborator from its factory or provider before calling
 * super.onCreate, and createMainFragment then reads the credentials manager to decide whether the
 * list may offer chat. The shop service is registered in onStart and unregistered in onStop.
 * Friends known only by a Facebook id are first resolved to a user through the friends manager
 * before navigation.
 */
package com.drabenex.preguntados.friends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.analyticsevent.ChatEvent;
import com.drabenex.gamescommon.analyticsevent.ProfileEvent;
import com.drabenex.gamescommon.dashboard.tabs.NotificationBadgeManager;
import com.drabenex.gamescommon.findfriend.FriendsManager;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.menu.friends.FriendsPanelDataManager;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.core.action.lives.GetLives;
import com.drabenex.preguntados.core.domain.lives.Lives;
import com.drabenex.preguntados.core.infrastructure.lives.LivesInstanceProvider;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.factory.FriendsManagerFactory;
import com.drabenex.preguntados.factory.FriendsPanelDataManagerFactory;
import com.drabenex.preguntados.factory.NotificationBadgeManagerFactory;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.privacy.rules.AgePrivacyRule;
import com.drabenex.preguntados.privacy.rules.UserActionsFactory;
import com.drabenex.preguntados.privacy.rules.actions.birthdate.GetUserBirthDate;
import com.drabenex.preguntados.profile.MiniNewGameFragment;
import com.drabenex.preguntados.profile.ProfileActivity;
import com.drabenex.preguntados.profile.model.InitialUserProfile;
import com.drabenex.preguntados.shop.ShopProvider;
import com.drabenex.preguntados.shop.ShopService;
import com.drabenex.preguntados.ui.chat.ChatActivity;
import com.drabenex.preguntados.ui.common.BaseFragmentActivity;
import com.drabenex.preguntados.ui.dialog.PreguntadosDialogManager;
import com.drabenex.preguntados.utils.toggle.FlagProvider;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.tools.widget.dialog.AcceptCancelDialogFragment;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;

public class FriendsSearchActivity extends BaseFragmentActivity implements com.drabenex.gamescommon.findfriend.FriendsListFragment.Callbacks {

    /**
     * These are assigned in onCreate, not at construction, so they are null until then.
     */
    protected CredentialsManager credentialsManager;
    protected PreguntadosDataSource preguntadosDataSource;
    protected FriendsManager friendsManager;
    protected NotificationBadgeManager notificationBadgeManager;
    protected FriendsPanelDataManager friendsPanelDataManager;
    protected FacebookManager facebookManager;
    protected ShopService shopService;
    private GetLives getLives;

    /**
     * Builds an explicit intent for this screen; it carries no extras.
     */
    public static Intent getIntent(final Context context) {
        return new Intent(context, FriendsSearchActivity.class);
    }

    @NonNull
    @Override
    public Fragment createMainFragment() {
        GetUserBirthDate getUserBirthDateAction = UserActionsFactory.buildGetUserBirthDateAction(credentialsManager);
        // Chat is offered only when the age privacy rule does not apply. If the rule applies for
        // the stored birth date under the current flags, showChat becomes false and the fragment
        // is created without chat.
        return FriendsSearchFragment.getNewFragment(!AgePrivacyRule.appliesForUser(FlagProvider.get(), getUserBirthDateAction.execute()));
    }

    @Override
    public void configureActionBar(final ActionBar bar) {
        super.configureActionBar(bar);
        // Shows the up arrow with no title. A tap on it arrives as android.R.id.home in
        // onOptionsItemSelected.
        bar.setDefaultDisplayHomeAsUpEnabled(true);
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setDisplayShowTitleEnabled(false);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards every result to the Facebook manager, so results of Facebook flows started from
        // this activity reach it.
        facebookManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onChat(final UserDTO receiver) {
        // Any unread conversation marks the dashboard for updating before the chat opens.
        if (friendsPanelDataManager.getUnreadConversations() > 0) {
            preguntadosDataSource.setUpdateDashboard();
        }
        // A known user id opens chat at once. Otherwise a non-empty Facebook id is first resolved
        // to a user, and chat opens in the callback with the resolved id and name. With neither,
        // nothing opens.
        if (receiver.getId() != null) {
            startActivity(ChatActivity.getIntent(FriendsSearchActivity.this, receiver.getId(), receiver.getName(), true, ChatEvent.ChatEventFrom.FRIEND_LIST));
        } else if (!TextUtils.isEmpty(receiver.getFacebook_id())) {
            friendsManager.getUserFromFacebook(this, receiver.getFacebook_id(), (activity, user) -> startActivity(ChatActivity.getIntent(activity, user.getId(), user.getName(), true, ChatEvent.ChatEventFrom.FRIEND_LIST)));
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Collaborators are set before super.onCreate, so code that runs during the base class's
        // onCreate finds them assigned; createMainFragment reads credentialsManager.
        credentialsManager = CredentialManagerFactory.provide();
        preguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
        friendsManager = FriendsManagerFactory.create();
        friendsPanelDataManager = FriendsPanelDataManagerFactory.create();
        notificationBadgeManager = NotificationBadgeManagerFactory.create();
        facebookManager = FacebookManager.getInstance();
        shopService = ShopProvider.provide();
        getLives = LivesInstanceProvider.provideGetLivesAction();

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onFriendSelected(final UserDTO friend) {
        // App users go to their profile, reached the same way as chat: directly by id, or after
        // resolving a Facebook id. With neither, nothing happens.
        if (friend.getIsAppUser()) {

            if (friend.getId() != null) {
                startActivity(ProfileActivity.getIntent(FriendsSearchActivity.this, friend, ProfileEvent.ProfileEventFrom.FRIENDS_LIST.toString()));
            } else if (!TextUtils.isEmpty(friend.getFacebook_id())) {
                friendsManager.getUserFromFacebook(this, friend.getFacebook_id(), (activity, user) -> startActivity(ProfileActivity.getIntent(activity, user, ProfileEvent.ProfileEventFrom.FRIENDS_LIST.toString())));
            }
        } else {

            // Non-app users get a dialog instead. Only a NOT_INVITED friend is put in args under
            // FRIEND_TO_INVITE and gets Invite and Cancel buttons. Any other status shows an
            // accept-only notice with empty args.
            Bundle args = new Bundle();
            if (friend.getInvitationStatus().equals(UserDTO.InvitationStatus.NOT_INVITED)) {
                args.putSerializable("FRIEND_TO_INVITE", friend);

                AcceptCancelDialogFragment.newFragment(getString(R.string.attention), getString(R.string.friend_no_app), getString(R.string.invite), getString(R.string.cancel), args).show(getSupportFragmentManager(), "invite_friend_dialog");

            } else {

                AcceptDialogFragment.newFragment(getString(R.string.attention), getString(R.string.friend_no_app_2), getString(R.string.accept), args).show(getSupportFragmentManager(), "invited_friend_accept_dialog");

            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow behaves like the back button, and the event is consumed.
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the dashboard's out-of-lives dialog; onPlay calls it when no life is available.
     */
    public void onOutOfLives() {
        PreguntadosDialogManager.showDashboardOutOfLivesDialog(getSupportFragmentManager());
    }

    @Override
    public void onPlay(final UserDTO friend) {
        // Waits on the calling thread for the lives value.
        Lives lives = getLives.execute().blockingGet();

        // With lives left, a mini new-game dialog opens for this friend, keyed by the friend's id,
        // with origin friend_tab. Otherwise the out-of-lives dialog is shown.
        if (lives.hasLivesToPlay()) {
            InitialUserProfile userProfile = new InitialUserProfile(friend.getId(), friend);
            MiniNewGameFragment.newFragment(userProfile, "friend_tab").show(getSupportFragmentManager(), "mini_new_game");
        } else {
            onOutOfLives();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so the shop service holds this activity only while it
        // is started.
        shopService.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        shopService.unregister(this);
    }

}
