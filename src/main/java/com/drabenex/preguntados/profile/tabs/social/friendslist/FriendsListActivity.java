/*
 * Hosts the friends list screen. getIntent packs a user id and an app-user flag into extras, and
 * onCreate reads them before the base activity setup runs. createMainFragment then hands those
 * values to ProfileFriendsListFragment. The activity implements that fragment's Callbacks: row
 * taps open a profile, play requests check lives before offering a new game, and chat requests may
 * refresh the dashboard or load a Facebook-only user before opening a profile.
 */
package com.drabenex.preguntados.profile.tabs.social.friendslist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.analyticsevent.ProfileEvent;
import com.drabenex.gamescommon.findfriend.FriendsManager;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.menu.friends.FriendsPanelDataManager;
import com.drabenex.preguntados.core.domain.lives.Lives;
import com.drabenex.preguntados.core.infrastructure.lives.LivesInstanceProvider;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.factory.FriendsManagerFactory;
import com.drabenex.preguntados.factory.FriendsPanelDataManagerFactory;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.profile.MiniNewGameFragment;
import com.drabenex.preguntados.profile.ProfileActivityProvider;
import com.drabenex.preguntados.profile.model.InitialUserProfile;
import com.drabenex.preguntados.ui.common.BaseFragmentActivity;
import com.drabenex.preguntados.ui.dialog.PreguntadosDialogManager;

public class FriendsListActivity extends BaseFragmentActivity implements ProfileFriendsListFragment.Callbacks{

    /**
     * Extra keys written by getIntent and read back in onCreate; both sides must use the same
     * constants.
     */
    private static final String IS_APP_USER_EXTRA = "isAppUser";
    private static final String USER_ID_EXTRA = "userId";
    private FriendsManager mFriendsManager;
    private FriendsPanelDataManager mFriendsPanelDataManager;
    private boolean mIsAppUser;
    private long mUserId;
    private PreguntadosDataSource mPreguntadosDataSource;

    /**
     * For example, getIntent(ctx, 42, true) yields an intent with userId 42 and isAppUser true, so
     * the fragment shows the app user's own friends.
     */
    public static Intent getIntent(Context ctx, long userId, boolean isAppUser) {
        Intent intent = new Intent(ctx, FriendsListActivity.class);
        intent.putExtra(USER_ID_EXTRA, userId);
        intent.putExtra(IS_APP_USER_EXTRA, isAppUser);
        return intent;
    }

    @Override
    public void configureActionBar(ActionBar actionBar) {
        // The action bar may be absent, so both settings are skipped when it is null.
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @NonNull
    @Override
    public Fragment createMainFragment() {
        // Relies on mIsAppUser and mUserId from onCreate; the app-user flag becomes the fragment's
        // own-profile flag, which selects own friends over mutual friends.
        return ProfileFriendsListFragment.getNewFragment(mIsAppUser, mUserId);
    }


    @Override
    public void onChat(UserDTO userDto) {
        // Any unread conversation makes the data source flag the dashboard for an update before
        // chat handling continues.
        if (mFriendsPanelDataManager.getUnreadConversations() > 0) {
            mPreguntadosDataSource.setUpdateDashboard();
        }

        // Only a user with no id but a non-empty Facebook id is handled here: the user is fetched
        // by Facebook id, and the callback opens that user's profile.
        if (userDto.getId() == null && !TextUtils.isEmpty(userDto.getFacebook_id())) {
            mFriendsManager.getUserFromFacebook(FriendsListActivity.this, userDto.getFacebook_id(),
                    (activity, loadedUser) -> openUserProfile(activity, loadedUser));
        }
    }

    /**
     * Static, so the lambda in onChat can open the profile from the activity handed back by the
     * friends manager.
     */
    public static void openUserProfile(FragmentActivity activity, UserDTO userDto) {
        activity.startActivity(ProfileActivityProvider.getIntent(activity, userDto, ProfileEvent.ProfileEventFrom.FRIENDS_PANEL.toString()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without extras the fields keep their defaults, false and 0.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            mIsAppUser = bundle.getBoolean(IS_APP_USER_EXTRA);
            mUserId = bundle.getLong(USER_ID_EXTRA);
        }
        // The extras are read first so the fields already hold the passed values while the base
        // class's onCreate runs.
        super.onCreate(savedInstanceState);
        mPreguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
        mFriendsPanelDataManager = FriendsPanelDataManagerFactory.create();
        mFriendsManager = FriendsManagerFactory.create();
    }

    @Override
    public void onFriendSelected(UserDTO userDto) {
        // Built with the application context, tagged with the friends panel as the profile event
        // source.
        Intent intent = ProfileActivityProvider.getIntent(getApplicationContext(), userDto, ProfileEvent.ProfileEventFrom.FRIENDS_PANEL.toString());
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up navigation behaves like back, and the item is still passed to the superclass, whose
        // result is returned.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPlay(UserDTO friendDTO) {
        // blockingGet waits on the calling thread until the lives action yields a result.
        Lives lives = LivesInstanceProvider.provideGetLivesAction().execute().blockingGet();
        // With lives left, a mini new-game dialog is shown for this friend; otherwise the
        // out-of-lives dialog appears instead.
        if(lives.hasLivesToPlay()) {
            InitialUserProfile initialUserProfile = new InitialUserProfile(friendDTO.getId(), friendDTO);
            MiniNewGameFragment dialogFragment = MiniNewGameFragment.newFragment(initialUserProfile, "friend_tab");
            dialogFragment.show(getSupportFragmentManager(), "mini_new_game");
        }else{
            showOutOfLivesDialog();
        }
    }

    public final void showOutOfLivesDialog() {
        PreguntadosDialogManager.showDashboardOutOfLivesDialog(getSupportFragmentManager());
    }
}
