/*
 * Hosts the profile screen and answers the profile fragment's callbacks for play, chat, share,
 * edit, settings and invite. Three getIntent overloads pass a user id, a user DTO, or a DTO with
 * deep-link parameters. readIntentExtras then settles mUserId before super.onCreate runs. Sharing
 * first checks the Facebook link, then loads a cover or falls back to the profile picture, and
 * builds a ProfileView. The actual share happens only when that view reports its cover loaded
 * through onCoverPictureLoaded. The shop service is registered between onStart and onStop.
 */
package com.drabenex.preguntados.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.analyticsevent.ProfileEvent;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.social.FacebookActions;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.achievements.ui.AchievementsManager;
import com.drabenex.preguntados.achievements.ui.AchievementsManagerFactory;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.avatar.presentation.popup.EditProfilePictureListener;
import com.drabenex.preguntados.avatar.presentation.popup.SelectorPopupFragment;
import com.drabenex.preguntados.core.domain.lives.Lives;
import com.drabenex.preguntados.core.infrastructure.lives.LivesInstanceProvider;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.preguntados.facebook.FacebookModule;
import com.drabenex.tools.social.facebook.graph.FacebookCover;
import com.drabenex.preguntados.factory.FacebookActionsFactory;
import com.drabenex.preguntados.profile.model.UserProfileDisplayable;
import com.drabenex.preguntados.sharing.ProfileView;
import com.drabenex.preguntados.sharing.ShareView;
import com.drabenex.preguntados.sharing.service.ShareContent;
import com.drabenex.preguntados.sharing.service.ShareServiceAdapter;
import com.drabenex.preguntados.sharing.service.ShareServiceAdapterFactory;
import com.drabenex.preguntados.shop.ShopProvider;
import com.drabenex.preguntados.shop.ShopService;
import com.drabenex.preguntados.ui.common.BaseFragmentActivity;
import com.drabenex.preguntados.ui.dialog.PreguntadosDialogManager;
import com.drabenex.preguntados.ui.settings.AccountActivity;
import com.drabenex.preguntados.ui.settings.SettingsActivity;
import com.drabenex.preguntados.utils.toggle.PreguntadosLoading;

import java.util.HashMap;
import java.util.Map;

public class ProfileActivity extends BaseFragmentActivity implements ProfileFragment.Callbacks, ProfileView.IShareCoverImageListener, EditProfilePictureListener
{
    public static final String USER_ID = "mUserId";
    private static final String sDialogName = "loading_dialog";
    public static final int APP_USER_PROFILE = 0;
    private static final String USER_ID_EXTRA = "USER_ID";
    private static final String USER_DTO_EXTRA = "USER_DTO";
    private static final String FROM_EXTRA = "FROM";
    private static final String DEEP_LINK_PARAMS_EXTRA = "DEEP_LINK_PARAMS";

    /**
     * Stays -1 when no id source is present in the intent.
     */
    private long mUserId = -1;
    private UserDTO mUserDTO;
    private FacebookActions mFacebookActions;
    private CredentialsManager mCredentialsManager;
    private FacebookManager mFacebookManager;
    private AchievementsManager mAchievementsManager;
    private String mFrom;
    private PreguntadosAnalytics mPreguntadosAnalytics;
    private ShareView mShareView;
    private ShareServiceAdapter shareServiceAdapter;
    private ShopService shopService;
    /**
     * Stays null unless the intent carries deep-link parameters, so it is null-checked before
     * hasAvatarSelectorLink reads it.
     */
    private Map<String, String> mDeepLinkParams = null;

    /**
     * Deep-link parameters are passed as a HashMap because it is Serializable and can go into an
     * Intent extra.
     */
    public static Intent getIntent(Context context, UserDTO userDTO, String from, HashMap<String, String> deepLinkParams){
        Intent toRet = new Intent(context, ProfileActivity.class);
        toRet.putExtra(USER_DTO_EXTRA, userDTO);
        toRet.putExtra(FROM_EXTRA, from);
        toRet.putExtra(DEEP_LINK_PARAMS_EXTRA, deepLinkParams);
        return toRet;
    }

    @Override
    public void onProfileChatClick(UserProfileDisplayable data) {
        // Only when the profile was opened from chat does the activity finish, which returns to
        // the chat; from anywhere else the click does nothing here.
        if (ProfileEvent.ProfileEventFrom.CHAT.toString().equals(mFrom)) {
            finish();
        }
    }

    @Override
    public void onProfilePlayClick(UserProfileDisplayable data) {
        // Lives are checked before the dialog opens. With no lives, the out-of-lives dialog is
        // shown instead, and the mini game dialog never appears.
        if (LivesInstanceProvider.provideGetLivesAction().execute().blockingGet().hasLivesToPlay()) {

            // The origin "user_profile" is passed on and ends up in the game request.
            MiniNewGameFragment fragment = MiniNewGameFragment.newFragment(data, "user_profile");
            fragment.show(getSupportFragmentManager(), "mini_new_game");

        } else {
            PreguntadosDialogManager.showDashboardOutOfLivesDialog(getSupportFragmentManager());
        }
    }

    @Override
    public void onProfileShareClick(UserProfileDisplayable data) {
        // Only profiles that are ProfileView.UserProfileShareable can be shared; any other type
        // does nothing.
        if (data instanceof ProfileView.UserProfileShareable) {
            final ProfileView.UserProfileShareable shareableProfile = (ProfileView.UserProfileShareable) data;

            mFacebookActions.checkLinkAndExecuteAction(this, new FacebookActions.FacebookActionCallback() {
                @Override
                public void onLinkSuccess() {
                    // The loading dialog goes up once the link succeeds and comes down in both the
                    // success and the error callback.
                    showLoadingFor(ProfileActivity.this);
                    getFacebookManager(ProfileActivity.this).getCover(new FacebookManager.FacebookRequestCallback<FacebookCover>() {
                        @Override
                        public void onCompleted(FacebookCover facebookCover) {
                            // The activity is passed as the cover listener, so building the view
                            // does not share yet; sharing waits for onCoverPictureLoaded.
                            mShareView = new ProfileView(getApplicationContext(), shareableProfile, facebookCover.getSource(), ProfileActivity.this);
                            dismissLoadingFor(ProfileActivity.this);
                        }
                        @Override
                        public void onError(String error) {
                            // Without a cover, share using the user's Facebook profile picture instead
                            String url = "https://graph.facebook.com/" + getCredentialsManager(ProfileActivity.this).getFacebookId() +"/picture?width=%s&height=%s&access_token=YOUR_APP_ID|YOUR_APP_SECRET";
                            // Both %s placeholders are filled with 640, asking for a 640 by 640
                            // picture.
                            String coverImage = String.format(url, 640, 640);
                            mShareView = new ProfileView(getApplicationContext(), shareableProfile, coverImage, ProfileActivity.this);
                            dismissLoadingFor(ProfileActivity.this);
                        }
                    });
                }
                // A cancelled or failed link does nothing, and no loading dialog was shown yet.
                @Override
                public void onLinkCancelled() {}
                @Override
                public void onLinkError() {}
            });
        }
    }

    public static Intent getIntent(Context context, UserDTO userDTO, String from) {
        Intent toRet = new Intent(context, ProfileActivity.class);
        toRet.putExtra(USER_DTO_EXTRA, userDTO);
        toRet.putExtra(FROM_EXTRA, from);
        return toRet;
    }

    /**
     * These static helpers give the anonymous Facebook callbacks access to instance members of the
     * activity.
     */
    public static void showLoadingFor(ProfileActivity act) {
        act.showLoadingDialog();
    }

    public static ShareView setShareView(ProfileActivity act, ShareView view) {
        return act.mShareView = view;
    }

    public static void dismissLoadingFor(ProfileActivity act) {
        act.dismissLoadingDialog();
    }

    public static CredentialsManager getCredentialsManager(ProfileActivity act) {
        return act.mCredentialsManager;
    }

    public static FacebookManager getFacebookManager(ProfileActivity act) {
        return act.mFacebookManager;
    }

    /**
     * Passes only the numeric id, so mUserDTO stays null and the fragment must load the user by
     * id.
     */
    public static Intent getIntent(Context context, long userId, String from) {
        Intent toRet = new Intent(context, ProfileActivity.class);
        toRet.putExtra(USER_ID_EXTRA, userId);
        toRet.putExtra(FROM_EXTRA, from);
        return toRet;
    }

    /**
     * Runs after super.onCreate. mFacebookManager must exist before onActivityResult and before
     * any share, since both use it.
     */
    private void initServices() {
        mAchievementsManager = AchievementsManagerFactory.create(getApplicationContext());
        mPreguntadosAnalytics = new PreguntadosAnalytics(getApplicationContext());
        shareServiceAdapter = ShareServiceAdapterFactory.create(getApplicationContext());
        mFacebookActions = FacebookActionsFactory.create();
        mCredentialsManager = CredentialsManager.getInstance();
        shopService = ShopProvider.provide();
        mFacebookManager = FacebookModule.getManager();
    }

    @Override
    public void configureActionBar(ActionBar actionBar) {
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @NonNull
    @Override
    public Fragment createMainFragment() {
        // mUserDTO may be null when the activity was started by id; mUserId is always passed
        // along.
        return ProfileFragment.newFragment(mUserDTO, mUserId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is forwarded so that the Facebook manager can handle replies to the
        // requests it started.
        mFacebookManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // If the new-achievement view is showing, back closes only that view and leaves the
        // activity open.
        Fragment fragmentAch = getSupportFragmentManager().findFragmentByTag("new_achievement_fg");
        if (fragmentAch != null && fragmentAch.isVisible()) {
            mAchievementsManager.removeNewAchievementView(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfirmEditPicture() {
        // Only a ProfileFragment under the "main_tag" tag is told about the confirmed picture;
        // anything else is ignored.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("main_tag");
        if(fragment instanceof ProfileFragment){
            ((ProfileFragment)fragment).onEditPictureConfirmed();
        }
    }

    @Override
    public void onCoverPictureLoaded() {
        // Does nothing until a share view has been built by the share flow.
        if(mShareView != null){
            shareServiceAdapter.share(mShareView, new ShareContent("profile"));
            PreguntadosAnalytics.trackSocialShareOwnProfile(getApplicationContext(), "");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so mUserDTO and mUserId are already set if the
        // base class builds the main fragment during it.
        readIntentExtras();
        super.onCreate(savedInstanceState);
        initServices();

        // The avatar selector opens right away only when a deep link asks for it with go_to set to
        // avatar_selector.
        if (mDeepLinkParams != null && hasAvatarSelectorLink()) {
            showAvatarSelector();
        }
    }

    public final boolean hasAvatarSelectorLink() {
        // Needs a non-null mDeepLinkParams. A missing "go_to" key gives null, which compares as
        // false.
        return "avatar_selector".equals(mDeepLinkParams.get("go_to"));
    }

    public final void showAvatarSelector() {
        SelectorPopupFragment.show(getSupportFragmentManager());
    }

    @Override
    public void onInviteClick() {
        mFacebookActions.checkLinkAndInviteFriends(this);
        PreguntadosAnalytics.trackSocialInviteManual(getApplicationContext());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onProfileEditClick(){
        mPreguntadosAnalytics.trackSamplingViewProfileEdit();
        startActivity(AccountActivity.getIntent(this));
    }

    @Override
    public void onProfileSettingsClick(){
        startActivity(SettingsActivity.getIntent(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here is paired with unregistration in onStop, so the shop service holds the
        // activity only while it is visible.
        shopService.register(this);
    }

    @Override
    public void onStop() {
        shopService.unregister(this);
        super.onStop();
    }

    public final void dismissLoadingDialog() {
        // Looks up the dialog by the same tag showLoadingDialog uses; if none is showing, this
        // does nothing.
        DialogFragment loading = (PreguntadosLoading) getSupportFragmentManager().findFragmentByTag(sDialogName);

        if (loading != null) {
            loading.dismissAllowingStateLoss();
        }
    }

    /**
     * Later sources override earlier ones. For example, USER_ID 5 with a DTO whose id is 7 gives
     * 7, and a further "id" extra of "9" gives 9.
     */
    public final void readIntentExtras() {

        Bundle extras = getIntent().getExtras();

        if (extras == null) {
            return;
        }

        if (extras.containsKey(USER_ID_EXTRA)) {
            mUserId = extras.getLong(USER_ID_EXTRA);
        }

        if (extras.containsKey(USER_DTO_EXTRA)) {
            mUserDTO = (UserDTO) extras.getSerializable(USER_DTO_EXTRA);

            // A DTO present but null leaves any id read from USER_ID unchanged.
            if (mUserDTO != null) {
                mUserId = mUserDTO.getId();
            }
        }

        if (extras.containsKey(FROM_EXTRA)) {
            mFrom = extras.getString(FROM_EXTRA);
        }

        if (extras.containsKey(DEEP_LINK_PARAMS_EXTRA)) {
            mDeepLinkParams = (HashMap<String, String>)extras.getSerializable(DEEP_LINK_PARAMS_EXTRA);
        }

        readIdExtra();
    }

    public final void readIdExtra() {
        // The "id" extra is a string, unlike the long USER_ID extra; for example "42" sets mUserId
        // to 42.
        String id = getIntent().getStringExtra("id");
        if(id != null) {
            // A non-numeric "id" extra is ignored, so the id read earlier stays in place.
            try {
                mUserId = Long.parseLong(id);
            } catch (NumberFormatException e) {
                // keep the current mUserId
            }
        }
    }

    public final void showLoadingDialog() {
        // The dialog can't be cancelled, so it stays up until dismissLoadingDialog finds it by
        // sDialogName.
        DialogFragment loading = PreguntadosLoading.newFragment(getString(R.string.loading));
        loading.setCancelable(false);
        loading.show(getSupportFragmentManager(), sDialogName);
    }
}
