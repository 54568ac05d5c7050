/*
 * Shows the player's friends as a dashboard tab, with search, recent searches, a per-friend
 * context menu and Facebook link and invite actions. onCreate gets the data sources, onCreateView
 * inflates the layout, and onViewCreated binds the views before afterViews wires the listeners.
 * getAdapter joins a single FriendListPopulator to a fresh UserSectionAdapter. Unfriend and block
 * first open an accept/cancel dialog whose Bundle holds the action code and the user, and onAccept
 * reads them back. Follow, unfollow and invite change the UserDTO and redraw before the server
 * call, then undo that change if the task fails.
 */
package com.drabenex.preguntados.friends;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.analytics.CommonUserInfoKeys;
import com.drabenex.gamescommon.analytics.attribute.SocialFollowPlayerAttributes;
import com.drabenex.gamescommon.dashboard.tabs.OnTabChangedListener;
import com.drabenex.gamescommon.datasource.ChatDataSource;
import com.drabenex.gamescommon.datasource.dto.SuggestedOpponentDTO;
import com.drabenex.gamescommon.findfriend.FriendListPopulator;
import com.drabenex.gamescommon.findfriend.UserSectionAdapter;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserListDTO;
import com.drabenex.gamescommon.menu.friends.FriendsPanelSection;
import com.drabenex.gamescommon.newgame.findfriend.INewGameUserSectionConverter;
import com.drabenex.gamescommon.profile.friends.FriendsListItem;
import com.drabenex.gamescommon.social.FacebookActions;
import com.drabenex.gamescommon.social.FacebookActionsDialog;
import com.drabenex.gamescommon.task.LinkFacebookAsyncTask;
import com.drabenex.gamescommon.user.adapter.UserSection;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.factory.LoginDataSourceFactory;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.tools.staticconfiguration.StaticConfiguration;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.tools.widget.dialog.AcceptCancelDialogFragment;
import com.drabenex.useranalytics.UserInfoAnalytics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class FriendsListFragment extends BaseFriendsFragment<com.drabenex.gamescommon.findfriend.FriendsListFragment.Callbacks> implements
        AdapterView.OnItemClickListener, FriendsListItem.Callback, OnTabChangedListener,
        AcceptCancelDialogFragment.IDialogOnAcceptCancelListener, MenuItem.OnMenuItemClickListener {

    /**
     * Argument key read in onCreate; when the argument is absent, chat stays enabled.
     */
    public static final String SHOW_CHAT_ARG = "showChat";
    /**
     * The four views are bound in onViewCreated, so they are null before it runs.
     */
    protected View facebookLogin;
    protected View facebookInvite;
    protected View emptyGuestView;
    protected View emptyFacebookView;

    protected AnalyticsLogger mAnalyticsLogger;
    protected ChatDataSource mCommonChatDataSource;
    protected LoginDataSource mLoginDataSource;

    /**
     * Passed to FriendListPopulator when getAdapter first builds it, so later changes do not reach
     * an existing populator.
     */
    protected boolean showActions = true;
    protected boolean showInvite = true;
    protected boolean showChat = true;

    /**
     * Bundle keys shared by the dialogs built in onUnfriend and onBlockFriend and by onAccept,
     * which reads them back.
     */
    private static final String DIALOG_ACTION = "action";
    private static final String USER_OBJECT = "userObject";

    /**
     * Action codes stored under DIALOG_ACTION; onAccept ignores any other value.
     */
    private static final int ACTION_UNFRIEND = 1;
    private static final int ACTION_BLOCK = 2;

    /**
     * Set by onSelected and cleared by onDeselected; shouldShowFacebookPopup returns it.
     */
    private boolean isSelected;

    /**
     * Created lazily by the matching getters, so each converter is built at most once per
     * fragment.
     */
    private INewGameUserSectionConverter<UserListDTO> mFriendSectionConverter;
    private INewGameUserSectionConverter<UserListDTO> mRecentFriendsSectionConverter;
    private INewGameUserSectionConverter<SuggestedOpponentDTO> mSearchResultConverter;

    private FriendListPopulator friendListPopulator;

    @Override
    protected boolean shouldShowFacebookPopup() {
        return isSelected;
    }

    public void afterViews() {
        facebookLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linkFacebook();
            }
        });

        facebookInvite.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                checkFacebookLinkAndInvite();
            }
        });

        // Tapping a row goes to onItemClick, which selects the friend and records it as a recent
        // search.
        mListView.setOnItemClickListener(this);
        // Sets the right empty view now that the views are bound, before any selection happens.
        updateEmptyView();

        registerForContextMenu(mListView);
        mListView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {

            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
                // The list position is reduced by two to reach the adapter index; onItemClick and
                // onMenuItemClick use the same offset.
                FriendsListItem listItem = (FriendsListItem) mAdapter.getItem(info.position - 2);
                final UserDTO friend = listItem.getFriend();

                // Users without an id get no menu at all.
                if (friend.getId() != null) {
                    getActivity().getMenuInflater().inflate(R.menu.friends_list_options_menu, menu);

                    // Only one of add or remove stays in the menu, chosen by the friend's current
                    // favorite state.
                    if (friend.isFavorite()) {
                        menu.removeItem(R.id.add_friend);
                    } else {
                        menu.removeItem(R.id.remove_friend);
                    }

                    // Every remaining item routes its click to onMenuItemClick on this fragment.
                    for (int i = 0; i < menu.size(); i++) {
                        menu.getItem(i).setOnMenuItemClickListener(FriendsListFragment.this);
                    }
                }
            }
        });
    }

    @Override
    public BaseAdapter getAdapter() {
        // The populator is built once and reused, but each call makes a new adapter and replaces
        // mAdapter with it.
        if (friendListPopulator == null){
            friendListPopulator = new FriendListPopulator(mCallbacks, this, showActions, showInvite, showChat);
            // Headers start hidden; showRecentlySearched, cancelSearch, onResume and the tab
            // callbacks toggle them later.
            friendListPopulator.showHeaders(false);
        }

        mAdapter = new UserSectionAdapter(getAppContext(), friendListPopulator);
        return mAdapter;
    }

    @Override
    public com.drabenex.gamescommon.findfriend.FriendsListFragment.Callbacks getDummyCallbacks() {
        // No-op callbacks, so calls made through mCallbacks have no effect when this set is in
        // use.
        return new com.drabenex.gamescommon.findfriend.FriendsListFragment.Callbacks() {
            @Override
            public void onPlay(UserDTO user) {
            }

            @Override
            public void onFriendSelected(UserDTO friend) {
            }

            @Override
            public void onChat(UserDTO user) {
            }
        };
    }

    @Override
    public void onAccept(Bundle bundle) {
        // A Bundle without the key, or with an unknown action code, does nothing.
        if (bundle.containsKey(DIALOG_ACTION)) {
            int dialogAction = bundle.getInt(DIALOG_ACTION);
            switch (dialogAction) {
                case ACTION_UNFRIEND:
                    removeFavorite((UserDTO) bundle.getSerializable(USER_OBJECT));
                    break;
                case ACTION_BLOCK:
                    blockUser((UserDTO) bundle.getSerializable(USER_OBJECT));
                    break;
            }
        }
    }

    @Override
    public void onAddNewFriend(UserDTO user) {
        followFriend(user);
    }

    public void onBlockFriend(UserDTO user) {
        Bundle bundle = new Bundle();
        bundle.putInt(DIALOG_ACTION, ACTION_BLOCK);
        bundle.putSerializable(USER_OBJECT, user);
        // The user's name fills the confirmation text; accepting leads to onAccept with
        // ACTION_BLOCK and then blockUser.
        AcceptCancelDialogFragment dialog = AcceptCancelDialogFragment.newFragment(
                getString(R.string.are_you_sure_block, user.getName()),
                getString(R.string.yes), getString(R.string.no), bundle);
        // Making this fragment the target is what sends the accept result back to onAccept.
        dialog.setTargetFragment(this, 0);
        dialog.show(getFragmentManager(), "block_dialog_tag");
    }

    @Override
    public void onCancel(Bundle arg0) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCommonChatDataSource = ChatDataSource.getInstance();
        mLoginDataSource = LoginDataSourceFactory.create();
        mAnalyticsLogger = AnalyticsLogger.getInstance(); 
        if (getArguments() != null){
            // When arguments exist but lack the key, the default keeps chat on.
            showChat = getArguments().getBoolean(SHOW_CHAT_ARG, true);
        }
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        return inflater.inflate(R.layout.friend_list_fragment, container, false);
	}
	
	@Override
    public void onDeselected() {
        // Turns the quick-return scroll handling off while the tab is hidden.
        isSelected = false;
		if (mListView != null) {
			mListView.setOnScrollListener(null);
		}
        // When recent searches were shown, leaving the tab clears the search, hides the cancel
        // control and removes headers, so the tab reopens on the plain friend list.
        if (mAdapter != null && mAdapter.isShowRecent()) {
            mAdapter.clearSearch();
            cancelSearchView.setVisibility(View.GONE);
            if (friendListPopulator != null) {
                friendListPopulator.showHeaders(false);
            }
        }
		clearSearchFocus();
    }

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Assumes mListView is still set after the base class tears down the view.
		mListView.setOnScrollListener(null);
	}

	@Override
	public void onInvite(UserDTO user) {
		inviteFriend(user);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Same two-row offset as the context menu; the friend goes to the callbacks and into the
        // recent searches.
        FriendsListItem item = (FriendsListItem) mAdapter.getItem(position - 2);
        mCallbacks.onFriendSelected(item.getFriend());
        mRecentlyManager.addNewSearch(item.getFriend());
	}

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        // The menu info gives the row the long press was on, so the action applies to that friend.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        FriendsListItem listItem = (FriendsListItem) mAdapter.getItem(info.position - 2);
        final UserDTO friend = listItem.getFriend();
        
        if (itemId == R.id.add_friend) {
            followFriend(friend);
            return true;
        }

        if (itemId == R.id.remove_friend) {
            onUnfriend(friend);
            return true;
        }

        // Returning false leaves any other menu item to the default handling.
        return false;
    }

	@Override
	public void onResume() {
		super.onResume();
		// Headers show only while a search is active, and the whole list is invalidated so rows
		// are rebuilt on resume.
		friendListPopulator.showHeaders(mAdapter.isSearching());
		mAdapter.notifyDataSetInvalidated();
	}

	@Override
    public void onSelected() {
        // Set before checkFacebookPopup at the end, so shouldShowFacebookPopup sees the tab as
        // selected.
        isSelected = true;
        refreshFriendList();
        clearSearchFocus();
        if (mListView != null) {
            // The quick-return listener is attached only while the tab is selected; onDeselected
            // and onDestroyView remove it.
            mListView.setOnScrollListener(quickReturnListener);
        }
        if (mAdapter != null && mAdapter.isShowRecent()) {
            cancelSearchView.setVisibility(View.GONE);
            mAdapter.clearSearch();
            if (friendListPopulator != null) {
                friendListPopulator.showHeaders(false);
            }
        }
        updateEmptyView();
        checkFacebookPopup();
    }

	/**
	 * Only asks for confirmation; removeFavorite runs from onAccept with ACTION_UNFRIEND once the
	 * user accepts.
	 */
	public void onUnfriend(UserDTO user) {
		Bundle bundle = new Bundle();
		bundle.putInt(DIALOG_ACTION, ACTION_UNFRIEND);
		bundle.putSerializable(USER_OBJECT, user);
		AcceptCancelDialogFragment dialog = AcceptCancelDialogFragment
				.newFragment(
						getString(R.string.are_you_sure_unfriend,
								user.getName()), getString(R.string.yes),
						getString(R.string.no), bundle);
		dialog.setTargetFragment(this, 0);
		dialog.show(getFragmentManager(), "unfriend_dialog_tag");
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		emptyGuestView = view.findViewById(R.id.emptyGuest);
		emptyFacebookView = view.findViewById(R.id.emptyFacebook);
		facebookLogin = view.findViewById(R.id.fb_login_button);
		facebookInvite = view.findViewById(R.id.fb_invite_button);
		// Must run after the four findViewById calls, since afterViews sets listeners on those
		// views.
		afterViews();
	}

    @Override
    protected void showRecentlySearched() {
	    super.showRecentlySearched();
	    // Headers mark the recent-searches section.
	    friendListPopulator.showHeaders(true);
        // Hiding and detaching the empty views stops the list from switching to a guest or
        // Facebook placeholder while recent searches show.
        hideEmptyViews();
	    mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void cancelSearch(View view) {
	    super.cancelSearch(view);
	    // Back on the plain list, headers go away and updateEmptyView reattaches the right
	    // placeholder.
	    friendListPopulator.showHeaders(false);
	    mAdapter.notifyDataSetChanged();
        updateEmptyView();
    }

    private void hideEmptyViews() {
        emptyFacebookView.setVisibility(View.GONE);
        emptyGuestView.setVisibility(View.GONE);
        // Detaching also stops ListView from showing either view again on its own.
        mListView.setEmptyView(null);
    }

	private void blockUser(final UserDTO user) {
        // No optimistic change here: the chat history is marked blocked and the list redrawn only
        // after the server call succeeds.
        new AuthDialogErrorManagedAsyncTask<Activity, Void>() {

            public Void doInBackground() throws IOException {
                mCommonDataSource.addBlock(user.getId());
                return null;
            }
            
            protected void onException(Activity activity, Exception e) {
                super.onException(activity, e);
            }

            // Every error is shown as the same generic text; the exception and message are
            // ignored.
            protected void showError(Exception e, String m) {
                Toast.makeText(getHost(), getString(R.string.error_chat_message), Toast.LENGTH_LONG).show();
            }

            protected void onPostExecute(Activity activity, Void v) {
                super.onPostExecute(activity, v);
                mCommonChatDataSource.updateUserBlockedInHistory(true, user.getId());
                mAdapter.notifyDataSetChanged();
            };
        }.execute(getActivity());	    
	}

	private void followFriend(final UserDTO user) {
		// Follows optimistically: the favorite flag is set in onPreExecute, undone in onException,
		// and on success the user is added to recent searches and a follow event is tracked.
		new AuthDialogErrorManagedAsyncTask<FragmentActivity, Void>() {

			@Override
			public Void doInBackground() throws Exception {
				mCommonDataSource.addFavorite(user.getId());
				return null;
			}

			@Override
			protected void onException(FragmentActivity activity, Exception e) {
				super.onException(activity, e);
				user.setIsFavorite(false);
				mAdapter.notifyDataSetChanged();
			}

			@Override
			protected void onPreExecute(FragmentActivity activity) {
				user.setIsFavorite(true);
				mAdapter.notifyDataSetChanged();
			}

			@Override
			protected void onPostExecute(FragmentActivity activity, Void v) {
				mRecentlyManager.addNewSearch(user);
				// The fixed attribute value tags where the follow came from for analytics.
				SocialFollowPlayerAttributes attributes = new SocialFollowPlayerAttributes("third_profile");
				UserInfoAnalytics.trackCustomEvent(activity,
						CommonUserInfoKeys.SOCIAL_FOLLOW_PLAYER, attributes.getAttributes());
			}
		}.execute(getActivity());
	}

	private void inviteFriend(final UserDTO user) {
	    // The row shows INVITED before the request; it is reset to NOT_INVITED on failure and set
	    // again on success.
	    user.setInvitationStatus(UserDTO.InvitationStatus.INVITED);
        mAdapter.notifyDataSetChanged();
		new AuthDialogErrorManagedAsyncTask<FragmentActivity, Void>() {
			@Override
			public Void doInBackground() throws Exception {
				mCommonDataSource.inviteFriend(user.getId());
				return null;
			}

			@Override
			protected void onException(FragmentActivity activity, Exception e) {
				super.onException(activity, e);
				user.setInvitationStatus(UserDTO.InvitationStatus.NOT_INVITED);
				mAdapter.notifyDataSetChanged();
			}

			@Override
			protected void onPostExecute(FragmentActivity activity, Void v) {
				super.onPostExecute(activity, v);
				user.setInvitationStatus(UserDTO.InvitationStatus.INVITED);
				mAdapter.notifyDataSetChanged();
			}
		}.execute(getActivity());
	}

    private void inviteViaFacebook() {
        // The invite text is the try_out string with the app name filled in.
        String message = getString(R.string.try_out, getString(R.string.app_name));
        mFacebookManager.invite(getActivity(), message, new FacebookManager.FacebookDialogRequestCallback<List<String>>() {

            @Override
            public void onCompleted(List<String> result) {
                // Callbacks can arrive after the fragment has detached, so each toast is skipped
                // when there is no activity.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.facebook_invite_success, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String exception) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.facebook_invite_failure, Toast.LENGTH_SHORT).show();
                    // Debug builds also show the raw error text.
                    if (StaticConfiguration.isDebug()) {
                        Toast.makeText(getActivity(), "Facebook Error: " + exception, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void linkFacebook() {
        // The "FROM" argument is passed on to the link task together with the login, credentials
        // and analytics helpers.
        new LinkFacebookAsyncTask<FragmentActivity, FacebookActionsDialog>(getString(R.string.loading), mFacebookManager,
                mLoginDataSource, mCredentialsManager, mAnalyticsLogger, this.getArguments().getString("FROM")) {

            @Override
            protected void onFacebookLinked(FragmentActivity activity) {
                super.onFacebookLinked(activity);
                // Once linked, a Facebook id exists, so the empty view switches to the Facebook
                // one and the list is reloaded.
                updateEmptyView();
                refreshFriendList();
            }

        }.execute(getActivity());
    }

    private void removeFavorite(final UserDTO user) {
        // Unfollows optimistically: the favorite flag is cleared before the call and set back to
        // true on failure.
        new AuthDialogErrorManagedAsyncTask<Activity, Void>() {

            public Void doInBackground() throws IOException {
                mCommonDataSource.removeFavorite(user.getId());
                return null;
            }
            
            protected void onException(Activity activity, Exception e) {
                super.onException(activity, e);
                user.setIsFavorite(true);
                mAdapter.notifyDataSetChanged();
            }

            protected void onPostExecute(Activity activity, Void v) {
                super.onPostExecute(activity, v);
            };

            protected void onPreExecute(FragmentActivity activity) {
                super.onPreExecute(activity);
                user.setIsFavorite(false);
                mAdapter.notifyDataSetChanged();
            }
        }.execute(getActivity());
    }
    
    private void checkFacebookLinkAndInvite() {
        // Links Facebook first if needed; only a successful link leads to the invite dialog and a
        // list refresh.
        mFacebookActions.checkLinkAndExecuteAction(getActivity(), new FacebookActions.FacebookActionCallback() {

            @Override
            public void onLinkSuccess() {
                inviteViaFacebook();
                refreshFriendList();
            }

            @Override
            public void onLinkError() {
                // A failed link shows a toast, while a cancelled link does nothing.
                Toast.makeText(getAppContext(), getString(R.string.facebook_link_failed), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onLinkCancelled() {
            }
        });
    }

    private void updateEmptyView() {
        // The placeholder depends on whether a Facebook id is stored: with no id (null or "") the
        // guest view is the list's empty view, otherwise the Facebook one; the unused view is
        // hidden.
        if (TextUtils.isEmpty(mCredentialsManager.getFacebookId())) {
            emptyFacebookView.setVisibility(View.GONE);
            mListView.setEmptyView(emptyGuestView);
        } else {
            emptyGuestView.setVisibility(View.GONE);
            mListView.setEmptyView(emptyFacebookView);
        }
    }

    protected INewGameUserSectionConverter<UserListDTO> getFriendsConverter() {
        if (mFriendSectionConverter == null) {
            mFriendSectionConverter = new FriendsSectionConverter();
        }
        return mFriendSectionConverter;
    }

    protected INewGameUserSectionConverter<UserListDTO> getRecentConverter() {
        if (mRecentFriendsSectionConverter == null) {
            mRecentFriendsSectionConverter = new RecentFriendsSectionConverter();
        }
        return mRecentFriendsSectionConverter;
    }

    protected INewGameUserSectionConverter<SuggestedOpponentDTO> getSearchConverter() {
        if (mSearchResultConverter == null) {
            mSearchResultConverter = new SearchResultSectionConverter();
        }
        return mSearchResultConverter;
    }


    /**
     * Wraps a non-empty user list into one RECENT_FRIENDS section with invite-all off; a null or
     * empty list gives an empty section list.
     */
    private class RecentFriendsSectionConverter implements INewGameUserSectionConverter<UserListDTO> {
        @Override
        public List<UserSection> convertSections(UserListDTO data) {
            List<UserSection> sections = new ArrayList<UserSection>();
            if (data.getList() != null) {
                List<UserDTO> users = data.getList();
                if (users != null && users.size() > 0) {
                    UserSection section = new UserSection();
                    section.setSection(FriendsPanelSection.RECENT_FRIENDS);
                    section.setShowInviteAll(false);
                    section.setUsers(users);
                    sections.add(section);
                }
            }
            return sections;
        }
    }

    /**
     * Same as the recent converter, but the section is tagged FRIENDS; for example, three users
     * give one section holding all three.
     */
    private class FriendsSectionConverter implements INewGameUserSectionConverter<UserListDTO> {
        @Override
        public List<UserSection> convertSections(UserListDTO data) {
            List<UserSection> sections = new ArrayList<UserSection>();
            if (data.getList() != null) {
                List<UserDTO> users = data.getList();
                if (users != null && users.size() > 0) {
                    UserSection section = new UserSection();
                    section.setSection(FriendsPanelSection.FRIENDS);
                    section.setShowInviteAll(false);
                    section.setUsers(users);
                    sections.add(section);
                }
            }
            return sections;
        }
    }

    /**
     * Puts non-empty search results into one SEARCH_FRIENDS section; null or empty results give no
     * sections.
     */
    private class SearchResultSectionConverter implements INewGameUserSectionConverter<SuggestedOpponentDTO> {
        @Override
        public List<UserSection> convertSections(SuggestedOpponentDTO data) {
            List<UserSection> sections = new ArrayList<UserSection>();
            if (data.getList() != null && data.getList().size() > 0) {
                UserSection section = new UserSection();
                section.setSection(FriendsPanelSection.SEARCH_FRIENDS);
                section.setShowInviteAll(false);
                section.setUsers(data.getList());
                sections.add(section);
            }
            return sections;
        }
    }
}
