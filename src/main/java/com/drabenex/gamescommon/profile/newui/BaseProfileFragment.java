/*
 * Shared base for profile screens: it builds the profile options menu, runs each chosen action and
 * keeps the scrolling header and title in step with the viewed user. onPrepareOptionsMenu picks
 * items from userState, the logged-in id and the invitePending flag. onOptionsItemSelected sends
 * each item to a handler; remove-friend and block first show a confirmation dialog whose onAccept
 * starts the real work. Friend and block changes run as background tasks that update userState and
 * the header before the network call and undo both on failure. Subclasses supply the chat, game
 * and user-loading parts.
 */
package com.drabenex.gamescommon.profile.newui;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.analyticsevent.AddFriendEvent;
import com.drabenex.gamescommon.analyticsevent.BlockFriendEvent;
import com.drabenex.gamescommon.analyticsevent.RemoveFriendEvent;
import com.drabenex.gamescommon.analyticsevent.UnblockFriendEvent;
import com.drabenex.gamescommon.datasource.CommonDataSource;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.profile.image.ChangeImageProfileDialog;
import com.drabenex.gamescommon.profile.image.ChangeImageProfileDialog$OnChangeImageProfileFinishListener;
import com.drabenex.gamescommon.profile.ui.IUserState;
import com.drabenex.gamescommon.profile.ui.ProfileUserPagerHeader;
import com.drabenex.gamescommon.profile.ui.ReportActivity;
import com.drabenex.gamescommon.scrollingtabs.ScrollingTabsFragment;
import com.drabenex.gamescommon.scrollingtabs.ScrollingTabsFragment$IScrollingTabsListener;
import com.drabenex.gamescommon.social.FacebookActions;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.tools.staticconfiguration.StaticConfiguration;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.tools.widget.dialog.AcceptCancelDialogFragment;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * T is the host callback type reached through mCallbacks. The class also listens to image-change
 * results, header scrolling and accept/cancel dialogs, so those events arrive here directly.
 */
public abstract class BaseProfileFragment<T extends BaseProfileFragment.Callbacks> extends ScrollingTabsFragment<T> implements ChangeImageProfileDialog$OnChangeImageProfileFinishListener, ScrollingTabsFragment$IScrollingTabsListener, AcceptCancelDialogFragment.IDialogOnAcceptCancelListener {

    /**
     * Returns an anonymous Callbacks whose onGoToAccount does nothing, cast unchecked to T; the
     * cast only holds when T is Callbacks itself or is satisfied by this bare object.
     */
    @Override
    public T getDummyCallbacks() {
        return (T) new Callbacks() {
            @Override
            public void onGoToAccount() {

            }
        };
    }

    /**
     * Host-side hooks; the account menu item only forwards to onGoToAccount.
     */
    public static interface Callbacks {

        public void onGoToAccount();
    }

    /**
     * Set when an invite request starts and cleared only when that request fails, so after a
     * successful invite the invite-user item stays hidden for the rest of this fragment's life.
     */
    protected boolean invitePending;
    /**
     * None of these collaborators is assigned in this class; each handler below reads them
     * directly.
     */
    protected CommonDataSource dataSource;
    protected FacebookManager facebookManager;
    protected CredentialsManager credentialsManager;
    /**
     * The viewed profile; the menu, dialog and friend/block methods return early while it is null,
     * and the task callbacks flip its friend and blocked flags.
     */
    protected IUserState userState;
    protected ChangeImageProfileDialog changeImageDialog;
    protected ProfileUserPagerHeader pagerHeader;
    protected TextView titleView;
    protected View headerOptionsButton;
    protected View loadingContainer;
    protected FacebookActions facebookActions;
    protected AnalyticsLogger analyticsLogger;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are looked up by id once the view exists, so the header, title and loading
        // container are null before onViewCreated runs.
        pagerHeader = (ProfileUserPagerHeader) view.findViewById(R.id.activity_home_header_pager);
        titleView = (TextView) view.findViewById(R.id.profile_title);
        headerOptionsButton = view.findViewById(R.id.headerOptionsButton);
        loadingContainer = view.findViewById(R.id.container_loading);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result, whatever its request code, goes to the image dialog; none reaches
        // the superclass.
        changeImageDialog.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.profile_options_menu, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Until a user is loaded, the inflated default visibility of every item is kept unchanged.
        if (userState == null) {
            return;
        }
        // Matching ids mean the viewer is looking at their own profile, so only account-level
        // items are switched; items for other users keep their inflated visibility in this branch.
        if (userState.getId() == credentialsManager.getUserId()) {
            menu.findItem(R.id.profile_option_invite).setVisible(true);
            menu.findItem(R.id.profile_option_account).setVisible(true);
            menu.findItem(R.id.profile_option_change_image).setVisible(false);
        } else {
            // For another user each pair of opposite items gets exactly one visible: add or remove
            // friend, block or unblock.
            menu.findItem(R.id.profile_option_chat).setVisible(true);
            if (userState.isFriend()) {
                menu.findItem(R.id.profile_option_remove_friend).setVisible(true);
                menu.findItem(R.id.profile_option_add_friend).setVisible(false);
            } else {
                menu.findItem(R.id.profile_option_remove_friend).setVisible(false);
                menu.findItem(R.id.profile_option_add_friend).setVisible(true);
            }
            if (userState.isBlocked()) {
                menu.findItem(R.id.profile_option_block_user).setVisible(false);
                menu.findItem(R.id.profile_option_unblock_user).setVisible(true);
            } else {
                menu.findItem(R.id.profile_option_block_user).setVisible(true);
                menu.findItem(R.id.profile_option_unblock_user).setVisible(false);
            }
            // Challenges apply only to users of the app; non-users instead get the invite item,
            // hidden while an invite is pending.
            if (userState.isAppUser()) {
                menu.findItem(R.id.profile_option_invite_user).setVisible(false);
                menu.findItem(R.id.profile_option_challenge).setVisible(true);
            } else {
                if (invitePending) {
                    menu.findItem(R.id.profile_option_invite_user).setVisible(false);
                } else {
                    menu.findItem(R.id.profile_option_invite_user).setVisible(true);
                }
                menu.findItem(R.id.profile_option_challenge).setVisible(false);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        // Every matched item returns true to mark the event consumed; only unmatched ids reach the
        // superclass.
        int itemId = item.getItemId();
        if (itemId == R.id.profile_option_change_image) {
            changeImageDialog.show();
        } else if (itemId == R.id.profile_option_invite) {
            inviteFriends();
        } else if (itemId == R.id.profile_option_account) {
            mCallbacks.onGoToAccount();
        } else if (itemId == R.id.profile_option_add_friend) {
            addFriend();
        } else if (itemId == R.id.profile_option_remove_friend) {
            showRemoveFriendDialog();
        } else if (itemId == R.id.profile_option_chat) {
            goToChat();
        } else if (itemId == R.id.profile_option_challenge) {
            createGame();
        } else if (itemId == R.id.profile_option_invite_user) {
            inviteUser();
        } else if (itemId == R.id.profile_option_block_user) {
            showBlockUserDialog();
        } else if (itemId == R.id.profile_option_unblock_user) {
            unblockUser();
        } else if (itemId == R.id.profile_option_report_user) {
            openReport();
        } else {
            result = super.onOptionsItemSelected(item);
            return result;
        }
        result = true;
        return result;
    }

    private void openReport() {
        // The report screen gets the consulted user id, not getId(), which the other actions send
        // to the data source.
        startActivity(ReportActivity.getIntent(getActivity(), userState.getConsultedUserId()));
    }

    public void inviteUser() {
        // Raised before the task starts, so a menu rebuilt while the request runs already hides
        // the invite item.
        invitePending = true;
        // This task is started with the activity, so its callbacks receive a FragmentActivity; the
        // friend and block tasks below are started with the fragment instead.
        new AuthDialogErrorManagedAsyncTask() {

            @Override
            public Object doInBackground() throws Exception {
                return inviteInBackground();
            }

            @Override
            protected void onException(Object activity, Exception e) {
                onInviteFailed((FragmentActivity) activity, e);
            }

            @Override
            protected void onPostExecute(Object activity, Object result) {
                onInviteSucceeded((FragmentActivity) activity, (Void) result);
            }

            public Void inviteInBackground() throws Exception {
                // Runs off the main thread; returns null because the task only needs success or an
                // exception.
                dataSource.inviteFriend(userState.getId());
                return null;
            }

            protected void onInviteSucceeded(FragmentActivity activity, Void result){
                // The base class handling runs first, then a short "invited" toast is shown in the
                // same activity.
                super.onPostExecute(activity, result);
                Toast.makeText(activity, R.string.invited, Toast.LENGTH_SHORT).show();
            }

            protected void onInviteFailed(FragmentActivity activity, Exception e){
                // After the base error handling, the flag is cleared so the invite item shows
                // again next time the menu is prepared.
                super.onException(activity, e);
                invitePending = false;
            }
        }.execute(getActivity());
    }

    public void inviteFriends() {
        // The Facebook invite runs only after the account link check succeeds; cancel and error
        // end the flow silently.
        facebookActions.checkLinkAndExecuteAction(getActivity(), new FacebookActions.FacebookActionCallback() {
            @Override
            public void onLinkSuccess() {
                // A fresh UserDTO is passed to the credentials manager's updateUserDTO and then
                // the same object refreshes the header before the invite dialog opens.
                UserDTO userDTO = new UserDTO();
                credentialsManager.updateUserDTO(userDTO);
                pagerHeader.displayInfoUser(userDTO, BaseProfileFragment.this);
                inviteViaFacebook();
            }

            @Override
            public void onLinkCancelled() {
            }

            @Override
            public void onLinkError() {
            }
        });
    }

    final void inviteViaFacebook() {
        // The invite text is the try_out string with the app name inserted as its format argument.
        String message = getString(R.string.try_out, getString(R.string.app_name));

        facebookManager.invite(getActivity(), message, new FacebookManager.FacebookDialogRequestCallback() {
            @Override
            public void onCompleted(Object result) {
                // A completed dialog yields a list of request id strings, cast unchecked here.
                onInviteSent((List<String>)result);
            }

			@Override
			public void onError(String history) {
				// The callback can arrive after the fragment has left its activity; getActivity()
				// is then null and no toast is shown.
				if(getActivity() != null){
					Toast.makeText(getActivity(), R.string.facebook_invite_failure, Toast.LENGTH_SHORT).show();

					// Debug builds add a second toast carrying the raw error text.
					if (StaticConfiguration.isDebug()){
						Toast.makeText(getActivity(), "Facebook Error: " + history, Toast.LENGTH_SHORT).show();
					}
				}
			}

			public void onInviteSent(List<String> requestsIds){
				if (getActivity() != null) {
					Toast.makeText(getActivity(), R.string.facebook_invite_success, Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onCancel() {

			}
		});
	}

    /**
     * Subclasses start a game with the viewed user when the challenge item is chosen.
     */
    public abstract void createGame();

    public abstract IUserState getUserInfo();

    /**
     * Subclasses open a chat when the chat item is chosen.
     */
    public abstract void goToChat();

    public void showRemoveFriendDialog() {
        if (userState == null) {
            return;
        }

        try {
            Bundle bundle = new Bundle();
            // Action code 0 is read back in onAccept to mean remove friend; the block dialog uses
            // 1.
            bundle.putInt("action", 0);
            AcceptCancelDialogFragment dialog = AcceptCancelDialogFragment.newFragment(getString(R.string.are_you_sure_unfriend, userState.getName()), getString(R.string.yes), getString(R.string.no), bundle);
            // Making this fragment the target is how the dialog's accept and cancel reach onAccept
            // and onCancel here.
            dialog.setTargetFragment(this, 0);
            dialog.show(getFragmentManager(), "unfriend_dialog_tag");
        } catch (Exception e) {
            // Any failure while building or showing the dialog is printed and swallowed, so the
            // menu choice then has no visible effect.
            System.out.println("Set 'username' from Profile");
            e.printStackTrace();
        }
    }

    public void showBlockUserDialog() {
        if (userState == null) {
            return;
        }

        try {
            Bundle bundle = new Bundle();
            bundle.putInt("action", 1);
            AcceptCancelDialogFragment dialog = AcceptCancelDialogFragment.newFragment(getString(R.string.are_you_sure_block, userState.getName()), getString(R.string.yes), getString(R.string.no), bundle);
            dialog.setTargetFragment(this, 0);
            dialog.show(getFragmentManager(), "block_dialog_tag");

        } catch (Exception e) {
            System.out.println("Set 'username' from Profile");
            e.printStackTrace();
        }
    }

    public abstract void onUserLoaded(IUserState user);

    protected void addFriend(){
        if(userState == null){
            return;
        }
        // Started with the fragment, so the callbacks below receive it as their first argument and
        // cast it back.
        new AuthDialogErrorManagedAsyncTask() {
            @Override
            public Object doInBackground() throws Exception {
                return addFriendInBackground();
            }

            @Override
            protected void onException(Object o, Exception e) {
                onAddFriendFailed((BaseProfileFragment) o, e);
            }

            @Override
            protected void onPostExecute(Object o, Object result) {
                onAddFriendSucceeded((BaseProfileFragment) o, (Void)result);
            }

            public Void addFriendInBackground() throws IOException {
                dataSource.addFavorite(userState.getId());
                return null;
            }

            // Updates the UI right away; the failure handler reverts it.
            @Override
            protected void onPreExecute(FragmentActivity activity){
                super.onPreExecute(activity);
                userState.setFriend(true);
                pagerHeader.setIsFriend(userState.isFriend());
            }

            protected void onAddFriendFailed(BaseProfileFragment<?> fragment, Exception e){
                super.onException(fragment, e);
                userState.setFriend(false);
                pagerHeader.setIsFriend(userState.isFriend());
            }

            // Only after a successful request is an AddFriendEvent tagged with source "profile".
            protected void onAddFriendSucceeded(BaseProfileFragment<?> fragment, Void result){
                super.onPostExecute(fragment, result);
                AddFriendEvent event = new AddFriendEvent();
                event.setFrom("profile");
                analyticsLogger.tagEvent(event);
            }
        }.execute(this);
    }

    protected void removeFriend(){
        if(userState == null){
            return;
        }
        // Mirrors addFriend in reverse: onPreExecute clears the friend flag at once and the
        // failure handler sets it back to true.
        new AuthDialogErrorManagedAsyncTask() {
            @Override
            public Object doInBackground() throws Exception {
                return removeFriendInBackground();
            }

            @Override
            protected void onException(Object o, Exception e) {
                onRemoveFriendFailed((BaseProfileFragment) o, e);
            }

            @Override
            protected void onPostExecute(Object o, Object result) {
                onRemoveFriendSucceeded((BaseProfileFragment) o, (Void) result);
            }

            public Void removeFriendInBackground() throws IOException {
                dataSource.removeFavorite(userState.getId());
                return null;
            }

            @Override
            protected void onPreExecute(FragmentActivity activity){
                super.onPreExecute(activity);
                userState.setFriend(false);
                pagerHeader.setIsFriend(userState.isFriend());
            }

            protected void onRemoveFriendFailed(BaseProfileFragment<?> fragment, Exception e){
                super.onException(fragment, e);
                userState.setFriend(true);
                pagerHeader.setIsFriend(userState.isFriend());
            }

            // A successful removal tags a RemoveFriendEvent with source "profile".
            protected void onRemoveFriendSucceeded(BaseProfileFragment<?> fragment, Void result){
                super.onPostExecute(fragment, result);
                RemoveFriendEvent event = new RemoveFriendEvent();
                event.setFrom("profile");
                analyticsLogger.tagEvent(event);
            }
        }.execute(this);
    }

    protected void blockUser() {
        if(userState == null){
            return;
        }
        // The blocked flag and header are switched together before the request so both always show
        // the same state; failure switches both back.
        new AuthDialogErrorManagedAsyncTask() {
            @Override
            public Object doInBackground() throws Exception {
                return blockInBackground();
            }

            @Override
            protected void onException(Object o, Exception e) {
                onBlockFailed((BaseProfileFragment) o, e);
            }

            @Override
            protected void onPostExecute(Object o, Object result) {
                onBlockSucceeded((BaseProfileFragment) o, (Void) result);
            }

            public Void blockInBackground() throws IOException {
                dataSource.addBlock(userState.getId());
                return null;
            }

            @Override
            protected void onPreExecute(FragmentActivity activity){
                super.onPreExecute(activity);
                userState.setBlocked(true);
                pagerHeader.blockUser();
            }

            protected void onBlockFailed(BaseProfileFragment<?> fragment, Exception e){
                super.onException(fragment, e);
                userState.setBlocked(false);
                pagerHeader.unBlockUser();
            }

            // A BlockFriendEvent with source "profile" is tagged only on success.
            protected void onBlockSucceeded(BaseProfileFragment<?> fragment, Void result){
                super.onPostExecute(fragment, result);
                BlockFriendEvent event = new BlockFriendEvent();
                event.setFrom("profile");
                analyticsLogger.tagEvent(event);
            }
        }.execute(this);
    }

    protected void unblockUser(){
        if(userState == null){
            return;
        }
        // Unblocking is started straight from the menu without a confirmation dialog, unlike
        // blocking.
        new AuthDialogErrorManagedAsyncTask() {
            @Override
            public Object doInBackground() throws Exception {
                return unblockInBackground();
            }

            @Override
            protected void onException(Object o, Exception e) {
                onUnblockFailed((BaseProfileFragment) o, e);
            }

            @Override
            protected void onPostExecute(Object o, Object result) {
                onUnblockSucceeded((BaseProfileFragment) o, (Void) result);
            }

            public Void unblockInBackground() throws IOException {
                dataSource.removeBlock(userState.getId());
                return null;
            }

            // The user is shown as unblocked before the request; onUnblockFailed restores the
            // blocked state in both places.
            @Override
            protected void onPreExecute(FragmentActivity activity){
                super.onPreExecute(activity);
                userState.setBlocked(false);
                pagerHeader.unBlockUser();
            }

            protected void onUnblockFailed(BaseProfileFragment<?> fragment, Exception e){
                super.onException(fragment, e);
                userState.setBlocked(true);
                pagerHeader.blockUser();
            }

            protected void onUnblockSucceeded(BaseProfileFragment<?> fragment, Void result){
                super.onPostExecute(fragment, result);
                UnblockFriendEvent event = new UnblockFriendEvent();
                event.setFrom("profile");
                analyticsLogger.tagEvent(event);
            }
        }.execute(this);
    }

    @Override
    public void onAccept(Bundle bundle) {
        // The action code from the dialog bundle picks the operation: 0 removes the friend, 1
        // blocks; a missing key or any other value does nothing.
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
     * Cancelling either dialog leaves all state unchanged.
     */
    @Override
    public void onCancel(Bundle bundle) {
    }

    @Override
    public void onHeaderScrolled(float offset) {
        // The name appears only once the header has scrolled past three quarters: an offset of 0.8
        // shows it, while exactly 0.75 or a null user clears the title.
        if (offset > 0.75 && userState != null) {
            titleView.setText(userState.getName());
        } else {
            titleView.setText("");
        }
        titleView.invalidate();
    }

    @Override
    public void onImageRecived(File file) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onFinishUpload(String imageUrl) {
        // A finished upload passes the new image URL to the header.
        updateUserInfo(imageUrl);
    }

    @Override
    public void onFinishDelete() {
        // After a delete, null is passed as the image URL, so the header gets no uploaded image.
        updateUserInfo(null);
    }

    private void updateUserInfo(String imageUrl) {
        // The header also receives the stored Facebook id and picture setting, so it has both the
        // upload and the Facebook source when choosing what to show.
        pagerHeader.updateUserInfo(this, imageUrl, credentialsManager.getFacebookId(), credentialsManager.getFbShowPicture());
    }

}
