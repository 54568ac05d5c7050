/*
 * Base fragment for a profile screen that shows a consulted user in a header, versus and
 * performance views, and runs social actions on that user. Menu selections go through
 * onOptionsItemSelected; remove-friend and block first open a confirmation dialog whose extras
 * carry an action code back to onAccept. Each friend or block change runs an async task that
 * updates userState and the header in onPreExecute, reverts both on failure and logs an analytics
 * event on success. userState, the data sources, facebook helpers and changeImageDialog are never
 * assigned here, so they must be set before the menu, action and image callbacks run. Scrolling
 * drives a parallax header, toolbar alpha and a collapsed title.
 */
package com.drabenex.gamescommon.profile.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.core.view.ViewCompat;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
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
import com.drabenex.gamescommon.social.FacebookActions;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.tools.staticconfiguration.StaticConfiguration;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.tools.widget.dialog.AcceptCancelDialogFragment;
import com.drabenex.widget.ObservableScrollView;

import java.io.File;
import java.util.List;

/**
 * T is the host callback type and must extend Callbacks, so mCallbacks can always receive
 * onGoToAccount.
 */
public abstract class BaseProfileFragment<T extends BaseProfileFragment.Callbacks> extends NavigationFragment<T>
		implements MenuItem.OnMenuItemClickListener, ChangeImageProfileDialog$OnChangeImageProfileFinishListener,
		AcceptCancelDialogFragment.IDialogOnAcceptCancelListener, ObservableScrollView.Callbacks {

	/**
	 * Host-side hooks; of these only onGoToAccount is called in this class.
	 */
	public interface Callbacks {

		void onGoToAccount();

		void onErrorCreatingGame();

	}

	/**
	 * State of the profile being viewed: getId is used for invites and own-profile checks,
	 * getConsultedUserId for friend, block and report actions.
	 */
	protected IUserState userState;
	/**
	 * True from onStartUpload until onError or onFinishUpload.
	 */
	protected boolean uploadingImage = false;
	protected ChangeImageProfileDialog changeImageDialog;
	/**
	 * Set when inviteUser starts and cleared only if the invite fails; while true the invite-user
	 * menu item stays hidden.
	 */
	protected boolean invitePending;

	protected CredentialsManager credentialsManager;
	protected CommonDataSource commonDataSource;
	protected FacebookActions facebookActions;
	protected FacebookManager facebookManager;
	protected AnalyticsLogger analyticsLogger;

	protected ProfileVersusView profileVersusView;
	protected ProfileUserPagerHeader pagerHeader;
	protected ProfilePerformanceView performanceView;
	protected ObservableScrollView scrollView;
	protected ProfileUserPagerHeader secondaryPagerHeader;
	protected FrameLayout parallaxFrameLayout;
	protected Toolbar toolbar;
	protected TextView profileTitle;

	/**
	 * headerHeight and toolbarHeight are re-read on every scroll event rather than cached at
	 * layout time.
	 */
	private int headerHeight;
	private int toolbarHeight;
	/**
	 * Mutated copy of the toolbar background, so changing its alpha does not change other views
	 * sharing the same drawable state.
	 */
	private Drawable toolbarBackground;

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@SuppressWarnings("unchecked")
	@Override
	public T getDummyCallbacks() {
		// Both methods do nothing; the cast to T is unchecked and erased at runtime.
		return (T) new Callbacks() {

			@Override
			public void onGoToAccount() {
			}

			@Override
			public void onErrorCreatingGame() {

			}
		};
	}
	

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		profileVersusView = (ProfileVersusView)view.findViewById(R.id.profileVersus);
		pagerHeader = (ProfileUserPagerHeader)view.findViewById(R.id.activity_home_header_pager);		
		performanceView = (ProfilePerformanceView) view.findViewById(R.id.profilePerformance);
		scrollView = (ObservableScrollView)view.findViewById(R.id.scroll_view);
		
		secondaryPagerHeader = (ProfileUserPagerHeader)view.findViewById(R.id.activity_home_header_pager);
		toolbar = (Toolbar)view.findViewById(R.id.toolbar);
		// A toolbar without a background leaves toolbarBackground null, and applyToolbarAlpha then
		// does nothing.
		if (toolbar.getBackground() != null) {
			toolbarBackground = toolbar.getBackground().mutate();
		}
		parallaxFrameLayout = (FrameLayout)view.findViewById(R.id.parallax_frame_layout);
		profileTitle = (TextView)view.findViewById(R.id.profile_title);
	}

	/**
	 * Adds userId as a friend; userState and the header show the new state at once and are set
	 * back to not-friend if the request throws.
	 */
	protected void addFriendById(final long userId){
		// Executed with this fragment as context, which is why the callbacks cast context to
		// BaseProfileFragment.
		new AuthDialogErrorManagedAsyncTask() {
			@Override
			protected void onPostExecute(Object context, Object result) {
				onAddFriendFinished((BaseProfileFragment<?>) context, (Void) result);
			}

			@Override
			protected void onException(Object context, Exception e) {
				onAddFriendFailed((BaseProfileFragment<?>) context, e);
			}

			@Override
			public Object doInBackground() throws Exception {
				return addFavorite();
			}

			public Void addFavorite() throws Exception {
				commonDataSource.addFavorite(userId);
				return null;
			}

			// Undoes the optimistic friend flag set in onPreExecute before the request ran.
			protected void onAddFriendFailed(BaseProfileFragment<?> context, final Exception e) {
				// Delegates to the base task's exception handling before reverting local state.
				super.onException(context, e);
				userState.setFriend(false);
				pagerHeader.setIsFriend(false);

			}

			protected void onAddFriendFinished(BaseProfileFragment<?> context, Void data) {
				// Only a successful request is logged, tagged as coming from the profile screen.
				super.onPostExecute(context, data);
				AddFriendEvent event = new AddFriendEvent();
				event.setFrom("profile");
				analyticsLogger.tagEvent(event);
			}

			// Shows the user as a friend before the request completes; reverted on failure
			@Override
			protected void onPreExecute(FragmentActivity activity) {
				userState.setFriend(true);
				pagerHeader.setIsFriend(true);
			}

			

		}.execute(this);
	}
	
	/**
	 * Mirror of addFriendById: marks the user not-friend up front and restores friend status if
	 * removeFavorite throws.
	 */
	protected void removeFriendById(final long userId) {
		new AuthDialogErrorManagedAsyncTask() {
			@Override
			protected void onPostExecute(Object context, Object result) {
				onRemoveFriendFinished((BaseProfileFragment<?>) context, (Void) result);
			}

			@Override
			protected void onException(Object context, Exception e) {
				onRemoveFriendFailed((BaseProfileFragment<?>) context, e);
			}

			@Override
			public Object doInBackground() throws Exception {
				return removeFavorite();
			}

			public Void removeFavorite() throws Exception {
				commonDataSource.removeFavorite(userId);
				return null;
			}

			protected void onRemoveFriendFailed(BaseProfileFragment<?> context, final Exception e) {
				super.onException(context, e);
				userState.setFriend(true);
				pagerHeader.setIsFriend(true);

			}

			protected void onRemoveFriendFinished(BaseProfileFragment<?> context, Void data) {
				super.onPostExecute(context, data);
				RemoveFriendEvent event = new RemoveFriendEvent();
				event.setFrom("profile");
				analyticsLogger.tagEvent(event);
			}

			@Override
			protected void onPreExecute(FragmentActivity activity) {
				userState.setFriend(false);
				pagerHeader.setIsFriend(false);

			}

		}.execute(this);
	}

	/**
	 * Marks the user blocked before the request and unblocks the header again if addBlock throws.
	 */
	protected void blockUserById(final long userId) {
		new AuthDialogErrorManagedAsyncTask() {
			@Override
			protected void onPostExecute(Object context, Object result) {
				onBlockFinished((BaseProfileFragment<?>) context, (Void) result);
			}

			@Override
			protected void onException(Object context, Exception e) {
				onBlockFailed((BaseProfileFragment<?>) context, e);
			}

			@Override
			public Object doInBackground() throws Exception {
				return addBlock();
			}

			public Void addBlock() throws Exception {
				commonDataSource.addBlock(userId);
				return null;
			}

			protected void onBlockFailed(BaseProfileFragment<?> context, final Exception e) {
				super.onException(context, e);
				userState.setBlocked(false);
				pagerHeader.unBlockUser();

			}

			protected void onBlockFinished(BaseProfileFragment<?> context, Void data) {
				super.onPostExecute(context, data);
				BlockFriendEvent event = new BlockFriendEvent();
				event.setFrom("profile");
				analyticsLogger.tagEvent(event);
			}

			@Override
			protected void onPreExecute(FragmentActivity activity) {
				userState.setBlocked(true);
				pagerHeader.blockUser();

			}

		}.execute(this);

	}

	/**
	 * Marks the user unblocked up front and re-blocks state and header if removeBlock throws.
	 */
	protected void unblockUserById(final long userId) {
		new AuthDialogErrorManagedAsyncTask() {
			@Override
			protected void onPostExecute(Object context, Object result) {
				onUnblockFinished((BaseProfileFragment<?>) context, (Void) result);
			}

			@Override
			protected void onException(Object context, Exception e) {
				onUnblockFailed((BaseProfileFragment<?>) context, e);
			}

			@Override
			public Object doInBackground() throws Exception {
				return removeBlock();
			}

			public Void removeBlock() throws Exception {
				commonDataSource.removeBlock(userId);
				return null;
			}

			protected void onUnblockFailed(BaseProfileFragment<?> context, final Exception e) {
				super.onException(context, e);
				userState.setBlocked(true);
				pagerHeader.blockUser();

			}

			protected void onUnblockFinished(BaseProfileFragment<?> context, Void data) {
				super.onPostExecute(context, data);
				UnblockFriendEvent event = new UnblockFriendEvent();
				event.setFrom("profile");
				analyticsLogger.tagEvent(event);
			}

			@Override
			protected void onPreExecute(FragmentActivity activity) {
				userState.setBlocked(false);
				pagerHeader.unBlockUser();
			}

		}.execute(this);
	}


	/**
	 * Unlike blocking, unblocking runs directly with no confirmation dialog.
	 */
	public void unblockUser() {
		unblockUserById(userState.getConsultedUserId());
	}

	@Override
	public void onAccept(Bundle extras) {
		// Action 0 comes from showRemoveFriendDialog and 1 from showBlockUserDialog; a missing key
		// or any other value does nothing.
		if (extras.containsKey("action")) {
			switch (extras.getInt("action")) {
			case 0:
				removeFriendById(userState.getConsultedUserId());
				break;
			case 1:
				blockUserById(userState.getConsultedUserId());
				break;
			}
		}
	}

	@Override
	public void onCancel(Bundle extras) {
	}

	private void openReportScreen() {
		startActivity(ReportActivity.getIntent(getActivity(), userState.getConsultedUserId()));
	}

	public abstract void goToChat();

	public abstract void createGame();

	/**
	 * Syncs the header friend flag, prepares the image dialog only when viewing the logged-in
	 * user's own profile, then invalidates the menu so onPrepareOptionsMenu reruns with current
	 * state.
	 */
	public void configureOptions() {
		pagerHeader.setIsFriend(userState.isFriend());

		if (userState.getId() == credentialsManager.getUserId()) {
			changeImageDialog.buildDialog(this, this);
		}

		getActivity().supportInvalidateOptionsMenu();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.profile_options_menu, menu);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// Before userState is set, items keep the visibility they were inflated with.
		if (userState == null) {
			return;
		}

		// Own profile: invite and account shown. Other users: chat shown, and friend, block and
		// invite/challenge pairs each show exactly one item of the pair.
		if (userState.getId() == credentialsManager.getUserId()) {
			menu.findItem(R.id.profile_option_invite).setVisible(true);
			menu.findItem(R.id.profile_option_account).setVisible(true);
			menu.findItem(R.id.profile_option_change_image).setVisible(false);

		} else {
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
			// App users can be challenged; other users can only be invited, and only while no
			// invite is pending.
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
		// Returns true for every recognised id and false otherwise; add_friend and remove_friend
		// trigger the same actions as their profile_option counterparts.
		int id = item.getItemId();
		if (id == R.id.profile_option_change_image) {
			changeImageDialog.show();
		} else if (id == R.id.profile_option_invite) {
			inviteFriends();
		} else if (id == R.id.profile_option_account) {
			mCallbacks.onGoToAccount();
		} else if (id == R.id.add_friend || id == R.id.profile_option_add_friend) {
			addFriendById(userState.getConsultedUserId());
		} else if (id == R.id.remove_friend || id == R.id.profile_option_remove_friend) {
			showRemoveFriendDialog();
		} else if (id == R.id.profile_option_chat) {
			goToChat();
		} else if (id == R.id.profile_option_challenge) {
			createGame();
		} else if (id == R.id.profile_option_invite_user) {
			inviteUser();
		} else if (id == R.id.profile_option_block_user) {
			showBlockUserDialog();
		} else if (id == R.id.profile_option_unblock_user) {
			unblockUser();
		}else if (id == R.id.profile_option_report_user) {
			openReportScreen();
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Invites userState.getId(); the task is executed with the activity as context, so its
	 * callbacks cast context to FragmentActivity.
	 */
	public void inviteUser() {
		// Set before the request starts so a second invite is hidden once the menu is rebuilt;
		// success leaves it set.
		invitePending = true;
		new AuthDialogErrorManagedAsyncTask() {
			@Override
			protected void onPostExecute(Object context, Object result) {
				onInviteSent((FragmentActivity) context, (Void) result);
			}

			@Override
			protected void onException(Object context, Exception e) {
				onInviteFailed((FragmentActivity) context, e);
			}

			@Override
			public Object doInBackground() throws Exception {
				return inviteFriend();
			}

			public Void inviteFriend() throws Exception {
				commonDataSource.inviteFriend(userState.getId());
				return null;
			}

			protected void onInviteSent(FragmentActivity activity, Void status) {
				super.onPostExecute(activity, status);
				Toast.makeText(activity, R.string.invited, Toast.LENGTH_SHORT).show();
			}

			protected void onInviteFailed(FragmentActivity activity, Exception exception) {
				super.onException(activity, exception);
				invitePending = false;
			}
		}.execute(getActivity());

	}

	@Override
	public void onStartUpload(String imageUrl) {
		uploadingImage = true;
		updateHeader(imageUrl);
	}

	@Override
	public void onStartDelete() {
		updateHeader(null);
	}

	@Override
	public void onError() {
		// Rebuilds the dialog and restores the header to the stored credentials photo.
		uploadingImage = false;
		changeImageDialog.buildDialog(this, this);
		updateHeader(credentialsManager.getPhotoUrl());
	}

	@Override
	public void onFinishUpload(final String imageUrl) {
		uploadingImage = false;
		changeImageDialog.buildDialog(this, this);
		updateHeader(imageUrl);
	}

	@Override
	public void onFinishDelete() {
		uploadingImage = false;
		changeImageDialog.buildDialog(this, this);
	}

	@Override
	public void onImageRecived(File mediaFile) {
	}

	/**
	 * Header image uses imageUrl plus the stored Facebook id and show-picture flag; a null
	 * imageUrl is passed straight through on delete.
	 */
	private void updateHeader(String imageUrl) {
		pagerHeader.updateUserInfo(this, imageUrl, credentialsManager.getFacebookId(),
				credentialsManager.getFbShowPicture());
	}

	/**
	 * Only a successful Facebook link continues: the header is refreshed from a UserDTO filled by
	 * credentialsManager, then the invite dialog opens; link errors and cancellations are ignored.
	 */
	public void inviteFriends() {

		facebookActions.checkLinkAndExecuteAction(getActivity(), new FacebookActions.FacebookActionCallback() {

			@Override
			public void onLinkSuccess() {
				UserDTO userDTO = new UserDTO();
				credentialsManager.updateUserDTO(userDTO);
				pagerHeader.displayInfoUser(userDTO, BaseProfileFragment.this);
				inviteOnFacebook();
			}

			@Override
			public void onLinkError() {

			}

			@Override
			public void onLinkCancelled() {

			}

		});
	}

	final void inviteOnFacebook() {
		// Message is the try_out string formatted with the app name.
		String facebookInviteMsg = getString(R.string.try_out, getString(R.string.app_name));

		facebookManager.invite(getActivity(), facebookInviteMsg, new FacebookManager.FacebookDialogRequestCallback() {

			@Override
			public void onCompleted(Object id) {
				// The completion result is cast to a list of ids and the handler ignores it.
				onDialogCompleted((List<String>) id);
			}

			public void onDialogCompleted(List<String> ids) {

			}

			@Override
			public void onCancel() {

			}

			@Override
			public void onError(String code) {
				// Guards against the callback arriving after the fragment has left its activity;
				// debug builds also show the raw error code.
				if (getActivity() != null) {
					Toast.makeText(getActivity(), R.string.facebook_invite_failure, Toast.LENGTH_SHORT).show();
					if (StaticConfiguration.isDebug()) {
						Toast.makeText(getActivity(), "Facebook Error: " + code, Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

	}
	
	/**
	 * The target fragment is this, so accepting reaches onAccept with action 0; any exception
	 * while building or showing the dialog is printed and swallowed.
	 */
	public void showRemoveFriendDialog(){
		if (userState == null) {
			return;
		}

		try {

			final Bundle extras = new Bundle();
			extras.putInt("action", 0);

			final AcceptCancelDialogFragment dialog = AcceptCancelDialogFragment.newFragment(getString(R.string.are_you_sure_unfriend, userState.getName()), getString(R.string.yes), getString(R.string.no), extras);
			dialog.setTargetFragment(this, 0);
			dialog.show(getFragmentManager(), "unfriend_dialog_tag");
		} catch (Exception e) {
			System.out.println("Set 'username' from Profile");
			e.printStackTrace();
		}
	}
	
	/**
	 * Same flow as showRemoveFriendDialog with action 1, leading to blockUserById on accept.
	 */
	public void showBlockUserDialog(){
		if (userState == null) {
			return;
		}

		try {
			final Bundle extras = new Bundle();
			extras.putInt("action", 1);

			final AcceptCancelDialogFragment dialog = AcceptCancelDialogFragment.newFragment(getString(R.string.are_you_sure_block, userState.getName()), getString(R.string.yes),
					getString(R.string.no), extras);
			dialog.setTargetFragment(this, 0);
			dialog.show(getFragmentManager(), "block_dialog_tag");
		} catch (Exception e) {
			System.out.println("Set 'username' from Profile");
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards every result to changeImageDialog, which must already exist.
		changeImageDialog.onActivityResult(requestCode, resultCode, data);
	}
	
	
	@Override
	public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
		// The scrollY argument is replaced by the view's current scroll position.
		scrollY = scrollView.getScrollY();
		headerHeight = parallaxFrameLayout.getHeight();
		toolbarHeight = toolbar.getHeight();
		// Fraction of the collapsible header that has been scrolled away
		float ratio = 0.0f;
		// Guards the division: a header no taller than the toolbar, or one not yet laid out with
		// height 0, yields ratio 0.
		if (scrollY <= 0 || headerHeight - toolbarHeight <= 0) {
			ratio = 0.0f;
		} else {
			// Example: header 400, toolbar 100 gives range 300; scrollY 150 gives 0.5, and any
			// scrollY of 300 or more clamps to 1.0.
			ratio = (float) Math.min(Math.max(scrollY, 0), headerHeight - toolbarHeight) / (headerHeight - toolbarHeight);
		}
		
		// With that 300 range the title appears once scrollY passes 270.
		if (ratio > 0.9 && userState != null) {
			profileTitle.setText(userState.getName());
		} else {
			profileTitle.setText("");
		}
		profileTitle.invalidate();
		
		// Moves the header down by half the scroll, so it scrolls away at half the content speed.
		ViewCompat.setTranslationY(parallaxFrameLayout, scrollY * 0.5f);
		applyToolbarAlpha(ratio);

	}
	
	@SuppressLint("NewApi")
	private void applyToolbarAlpha(float ratio) {
		if (toolbarBackground == null) {
			return;
		}
		toolbarBackground.setAlpha((int) (ratio * 255.0f));
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN) {
			toolbar.setBackground(toolbarBackground);
		} else {
			toolbar.setBackgroundDrawable(toolbarBackground);
		}
	}

}
